package se.belvato.models;

import java.util.Map;

public class DeliveryPrice {

    public Long price;
    //may be null
    public Map<String, Long> prices;
    //may be null
    public Long minTotal;
    //may be null
    public Integer maxDistance;


    /**
     * Indicates the price.
     *
     * @param currency may be null
     * @return price for the currency, the positive default price, or null.
     */
    public Long getPrice(String currency) {
        // A currency entry wins even when its value is null or zero; the base price is only a
        // positive fallback.
        if (prices != null && prices.containsKey(currency)) return prices.get(currency);
        if (price != null && price > 0) return price;
        return null;
    }
}
