/*
 * Offer or discount applied to an order, with its total, percentage and the order items it covers.
 */
package se.belvato.models;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

import se.belvato.services.core.I18n;

public class OrderOffer {
    public Long id;
    public Map<String, String> nameI18n;

    /**
     * Maps the JSON "name" key; getName passes it to I18n.translateI18nField as the fallback after
     * nameI18n.
     */
    @JsonProperty("name")
    public String nameLegacy;

    public Map<String, String> metadata;
    public String type;
    public String code;
    public Long total;
    public Long discountPercentage;

    public Long orderItemId;
    public List<Integer> orderItemIds;
    public List<Integer> originalOrderItemIds;

    public Integer posId;
    public String title;

    public String getName() {
        return I18n.translateI18nField(nameI18n, nameLegacy);
    }
}
