/*
 * Holds a delivery cost, an id, a total and a list of priced item lines.
 */
package se.belvato.models.responses;

import java.util.List;

public class PromoResponse {
    public Long deliveryCost;
    public String id;
    public List<PromoResponseOrderItem> items;
    public Long total;
}
