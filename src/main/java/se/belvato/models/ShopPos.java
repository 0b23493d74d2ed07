/*
 * Data holder for one point-of-sale entry: status, production number, count, control unit serial
 * and a cash registry flag.
 */
package se.belvato.models;

public class ShopPos {
    public String status;
    public String productionNumber;
    public Long count;
    public String controlUnitSerial;
    public Boolean cashRegistryEnabled;
}
