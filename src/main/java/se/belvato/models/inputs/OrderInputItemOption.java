/*
 * Option pick sent with an order line; create only assigns the three given values.
 */
package se.belvato.models.inputs;

public class OrderInputItemOption {
	public String group;
	public String id;
	public Integer quantity;

	public static OrderInputItemOption create(String group, String id, Integer quantity) {
		OrderInputItemOption data = new OrderInputItemOption();
		data.group = group;
		data.id = id;
		data.quantity = quantity;
		return data;
	}
}
