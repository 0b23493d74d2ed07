/*
 * One item line in a PromoResponse, with an integer id, a long price and a title.
 */
package se.belvato.models.responses;

public class PromoResponseOrderItem {
    public Integer id;
    public Long price;
    public String title;
}
