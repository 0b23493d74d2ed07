/*
 * A chosen option within a cart line, tying an option group to one of its items with a quantity
 * and a few display flags. Lists of these are compared by id, copied option by option, or turned
 * into OrderInputItemOption values through build, which sends only the group id, item id and
 * quantity. Quantities can be null, and getQuantitySafe reads a null as 1.
 */
package se.belvato.models.local;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import se.belvato.models.inputs.OrderInputItemOption;
import se.belvato.services.utils.TrackingKtKt;

public class CartItemOption implements Serializable {
	public OptionGroupInterface group;
	public OptionItemInterface item;
	public boolean maxed = false;
	public boolean low = false;
	public Integer priceToAdd = null;
	public Integer quantity;

	/**
	 * Both null count as equal. Otherwise the sizes must match and each option in a1 must find one
	 * in a2 with the same item id and group id. Quantities are ignored and matches may repeat, so
	 * [X, X] against [X, Y] returns true. Both options need a group and an item.
	 */
	public static boolean arrayCompare(List<CartItemOption> a1, List<CartItemOption> a2) {
		if (a1 == null) return a2 == null;
		if (a2 == null) return false;
		if (a1.size() != a2.size()) return false;
		outer:
		for (CartItemOption a1Elem : a1) {
			for (CartItemOption a2Elem : a2) {
				if (TrackingKtKt.stringEquals(a1Elem.item.getId(), a2Elem.item.getId()) &&
					TrackingKtKt.stringEquals(a1Elem.group.getId(), a2Elem.group.getId()))
				{
					continue outer;
				}
			}
			return false;
		}
		return true;
	}

	/**
	 * Returns null for null input, otherwise one built option per entry in order.
	 */
	public static List<OrderInputItemOption> buildArray(List<CartItemOption> input) {
		if (input == null) {
			return null;
		}
		List<OrderInputItemOption> inputs = new ArrayList<>(input.size());
		for (CartItemOption item : input) {
			inputs.add(item.build());
		}
		return inputs;
	}

	/**
	 * Each copy shares its group and item objects with the original.
	 */
	public static List<CartItemOption> cloneArray(List<CartItemOption> input) {
		if (input == null) {
			return null;
		}
		List<CartItemOption> inputs = new ArrayList<>(input.size());
		for (CartItemOption item : input) {
			inputs.add(item.copy());
		}
		return inputs;
	}

	public static CartItemOption create(OptionGroupInterface group, OptionItemInterface item, Integer quantity) {
		CartItemOption data = new CartItemOption();
		data.group = group;
		data.item = item;
		data.quantity = quantity;
		return data;
	}

	/**
	 * Unboxes every quantity, so a null quantity throws; quantities 2 and 1 give 3.
	 */
	public static int sumOfQuantities(List<CartItemOption> options) {
		int sum = 0;
		for (CartItemOption option : options) {
			sum += option.quantity;
		}
		return sum;
	}

	public OrderInputItemOption build() {
		// A missing group sends a null group id, but the item must be set.
		return OrderInputItemOption.create(this.group != null ? this.group.getId() : null, this.item.getId(), this.quantity);
	}

	/**
	 * Carries priceToAdd and maxed across, while low starts false again.
	 */
	public CartItemOption copy() {
		CartItemOption cop = CartItemOption.create(this.group, this.item, this.quantity);
		cop.priceToAdd = this.priceToAdd;
		cop.maxed = this.maxed;
		return cop;
	}

	public String getId() {
		return this.item.getId();
	}

	public String getName() {
		return this.item.getName();
	}

	public String getQuantityAndName() {
		// A null quantity prints as "null"; Locale.ROOT keeps the digits the same in every locale.
		return String.format(Locale.ROOT, "%d %s", this.quantity, this.item.getName());
	}

	@JsonIgnore
	public int getPriceSafe(String currency) {
		return this.item.getPrice(currency) != null ? this.item.getPrice(currency).intValue() : 0;
	}

	/**
	 * A null quantity reads as 1.
	 */
	public long getQuantitySafe() {
		return this.quantity != null ? this.quantity : 1;
	}

	public boolean validate() {
		return this.group != null && this.item != null;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		CartItemOption cartItemOption = (CartItemOption) o;
		return !(!TrackingKtKt.objectEquals(this.group, cartItemOption.group) ||
			!TrackingKtKt.objectEquals(this.item, cartItemOption.item) ||
			this.maxed != cartItemOption.maxed ||
			!TrackingKtKt.objectEquals(this.priceToAdd, cartItemOption.priceToAdd) ||
			!TrackingKtKt.objectEquals(this.quantity, cartItemOption.quantity));
	}

	@Override
	public int hashCode() {
		return TrackingKtKt.objectHash(group, item, maxed, priceToAdd, quantity);
	}
}
