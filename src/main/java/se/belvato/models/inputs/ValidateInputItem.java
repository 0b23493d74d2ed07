/*
 * Line used to check a cart, with a numeric price and the cart's own option objects.
 */
package se.belvato.models.inputs;

import java.util.List;

import se.belvato.models.local.CartItemOption;

public class ValidateInputItem {
	public String itemKey;
	public List<CartItemOption> options;
	public Long price;
	public Integer quantity;

	/**
	 * A null quantity becomes 1; the options list is stored as given, not copied.
	 */
	public static ValidateInputItem create(String itemKey, List<CartItemOption> options, Integer quantity, Long price) {
		ValidateInputItem data = new ValidateInputItem();
		data.itemKey = itemKey;
		data.quantity = quantity != null ? quantity : 1;
		data.options = options;
		data.price = price;
		return data;
	}
}
