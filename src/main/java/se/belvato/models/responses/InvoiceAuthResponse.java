/*
 * Wraps a single Order object as a response, with no other fields.
 */
package se.belvato.models.responses;

import se.belvato.models.Order;

public class InvoiceAuthResponse {
    public Order order;
}
