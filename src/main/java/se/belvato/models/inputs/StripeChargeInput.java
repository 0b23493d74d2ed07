package se.belvato.models.inputs;

/**
 * Boxed Booleans are null when omitted, and unboxing them would throw.
 */
public class StripeChargeInput {
	public Long amount;
	public Boolean existing;
	public Boolean optional;
	public String returnUrl;
	public String source;
}
