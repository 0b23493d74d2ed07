/*
 * One order line as sent onward, with price and units carried as strings. The two factories fill
 * it either from cart values or by copying an existing OrderItem, and each defaults a missing
 * quantity to 1.
 */
package se.belvato.models.inputs;

import java.util.ArrayList;
import java.util.List;

import se.belvato.models.OrderItem;
import se.belvato.models.OrderItemOption;

public class OrderInputItem {
	public Long itemId;
	public String itemKey;
	public List<OrderInputItemOption> options;
	public Long originalUnits;
	public String price;
	public Integer quantity;
	public String unit;
	public String units;

	/**
	 * units becomes its decimal text, and price gets the same text; for example units 250 gives
	 * units "250" and price "250". A null units leaves both null.
	 */
	public static OrderInputItem create(String itemKey, List<OrderInputItemOption> options, Integer quantity, String unit, Long units, Long originalUnits) {
		OrderInputItem data = new OrderInputItem();
		data.itemKey = itemKey;
		data.quantity = quantity != null ? quantity : 1;
		data.options = options;
		data.unit = unit;
		data.units = units != null ? units.toString() : null;
		data.price = data.units;
		data.originalUnits = originalUnits;
		return data;
	}

	/**
	 * Copies only the key, quantity and options; itemId, price, unit and the unit counts stay
	 * null. Options stay null when the source has none, and otherwise each becomes a new option
	 * object.
	 */
	public static OrderInputItem create(OrderItem item) {
		OrderInputItem data = new OrderInputItem();
		data.itemKey = item.itemKey;
		data.quantity = item.quantity != null ? item.quantity.intValue() : 1;
		if (item.options != null) {
			List<OrderInputItemOption> options = new ArrayList<>();
			for (OrderItemOption option : item.options) {
				options.add(OrderInputItemOption.create(option.group, option.id, option.quantity));
			}
			data.options = options;
		}
		return data;
	}
}
