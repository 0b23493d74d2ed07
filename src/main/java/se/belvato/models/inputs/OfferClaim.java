/*
 * Holds a code and a shop id as public fields.
 */
package se.belvato.models.inputs;

public class OfferClaim {
	public String code;
	public Long shopId;
}
