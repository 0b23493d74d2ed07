/*
 * Public fields for an amount, customer id and device id.
 */
package se.belvato.models.inputs;

public class CustomerInput {
    public Long amount;
    public Long customerId;
    public String deviceId;
}
