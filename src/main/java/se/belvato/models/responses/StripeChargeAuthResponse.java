/*
 * Pairs an Order with a list of authorisation URL strings.
 */
package se.belvato.models.responses;

import java.util.List;

import se.belvato.models.Order;

public class StripeChargeAuthResponse {
    public List<String> authUrls;
    public Order order;
}
