/*
 * Option pick with group id, option id and quantity fields.
 */
package se.belvato.models.inputs;

public class InstantOrderInputItemOption {
	public String groupId;
	public String id;
	public Integer quantity;
}
