/*
 * Offer line on a point-of-sale receipt, with an id, description and total.
 */
package se.belvato.models;

public class PosReceiptItemOffer {
    public Long id;
    public String description;
    public Long total;
}
