/*
 * Named delivery point that can be switched on or off. setOption parses an incoming string into a
 * DeliveryOption, and the link to its group is left out of JSON.
 */
package se.belvato.models;

import com.fasterxml.jackson.annotation.JsonIgnore;

import se.belvato.models.enums.DeliveryOption;

public class DeliveryPoint {
	public String id;
	public String name;
	public Boolean enabled;
	// may be null
	public DeliveryOption option;
	@JsonIgnore
	public DeliveryGroup group;

	public void setOption(String option) {
		this.option = DeliveryOption.fromString(option, null);
	}
}
