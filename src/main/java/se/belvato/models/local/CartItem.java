/*
 * Cart line built from a catalog Item, its chosen options grouped by option group, a quantity, a
 * currency and an optional unit count. Its price is worked out on first request and cached until
 * updateItem swaps the item, so totals and formatted prices all read from that cache. build
 * flattens the groups back to options and turns the line into an OrderInputItem for an order.
 * Equality and hashing use only the item, the option groups and the quantity.
 */
package se.belvato.models.local;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import se.belvato.models.Item;
import se.belvato.models.enums.UnitType;
import se.belvato.models.inputs.OrderInputItem;
import se.belvato.services.utils.StrUtils;
import se.belvato.services.utils.TrackingKtKt;

public class CartItem implements Serializable {
	/**
	 * getId unboxes this, so it must be set before getId is called.
	 */
	@JsonIgnore public Integer id;
	/**
	 * Keyed by option group id; options whose group is null share the null key.
	 */
	@JsonIgnore public Map<String, CartItemOptionGroup> optionGroups;

	public Item item;
	public List<Long> categoryIds;
	public String currency;
	public Long originalUnits;
	private int quantity = 1;
	public Long timeUpdated;
	public Long shopId;
	public Long units;
	/**
	 * Cached result of calcPrice; null means it must be worked out again.
	 */
	private Long price;
	private String unit;
	@JsonIgnore public Long total = null;

	/**
	 * Returns null for null input, otherwise one order line per cart line in the same order.
	 */
	public static List<OrderInputItem> buildArray(List<CartItem> input) {
		if (input == null) {
			return null;
		}
		List<OrderInputItem> inputs = new ArrayList<>(input.size());
		for (CartItem item : input) {
			inputs.add(item.build());
		}
		return inputs;
	}

	/**
	 * units defaults to 0, which later makes calcPrice keep the item price. The category list is
	 * the item's own list, not a copy.
	 */
	public static CartItem create(Item item, List<CartItemOption> options, Integer quantity, String currency, Long units) {
		CartItem data = new CartItem();
		data.item = item;
		data.currency = currency;
		data.quantity = quantity != null ? quantity : 1;
		data.shopId = item.shopId;
		data.units = units != null ? units : 0;
		data.unit = item.priceUnit;
		// The weight value is read through its text, so a non-integer value makes Long.valueOf
		// throw NumberFormatException.
		if (item.metadata != null && item.metadata.get("weight") != null) {
			data.originalUnits = Long.valueOf(item.metadata.get("weight").toString());
		}
		if (item.containerIds != null) {
			data.categoryIds = item.containerIds;
		} else {
			data.categoryIds = new ArrayList<>(0);
		}
		if (options == null) {
			data.optionGroups = new HashMap<>();
		} else {
			data.optionGroups = CartItem.optionsToGroups(options);
		}
		return data;
	}

	/**
	 * Used by copy: the group map is stored as given, possibly null, and originalUnits is not set
	 * here.
	 */
	public static CartItem create(Item item, Map<String, CartItemOptionGroup> options, Integer quantity, String currency, Long units) {
		CartItem data = new CartItem();
		data.item = item;
		data.currency = currency;
		data.quantity = quantity != null ? quantity : 1;
		data.shopId = item.shopId;
		data.units = units != null ? units : 0;
		data.unit = item.priceUnit;
		if (item.containerIds != null) {
			data.categoryIds = item.containerIds;
		} else {
			data.categoryIds = new ArrayList<>(0);
		}
		data.optionGroups = options;
		return data;
	}

	public OrderInputItem build() {
		// groupsToOptions never returns null, so the options list passed on is at worst empty.
		return OrderInputItem.create(item.key, CartItemOption.buildArray(CartItem.groupsToOptions(optionGroups)), quantity, unit, units, originalUnits);
	}

	/**
	 * The copy shares the item and the group map with this line and does not carry originalUnits
	 * or the cached price.
	 */
	public CartItem copy() {
		return CartItem.create(item, optionGroups, quantity, currency, units);
	}

	/**
	 * Groups in first-seen order: options A(g1), B(g2), C(g1) give g1 with [A, C], then g2 with
	 * [B].
	 */
	private static Map<String, CartItemOptionGroup> optionsToGroups(List<CartItemOption> options) {
		Map<String, CartItemOptionGroup> groupSet = new LinkedHashMap<>();
		for (CartItemOption option : options) {
			String optionId = option.group != null ? option.group.getId() : null;
			CartItemOptionGroup group = groupSet.get(optionId);
			if (group == null) {
				group = new CartItemOptionGroup();
				group.group = option.group;
				List<CartItemOption> items = new ArrayList<>();
				items.add(option);
				group.items = items;
				groupSet.put(optionId, group);
			} else {
				group.items.add(option);
			}
		}
		return groupSet;
	}

	/**
	 * Builds a fresh list on each call, so changing the list leaves the groups unchanged, though
	 * the option objects are shared.
	 */
	private static List<CartItemOption> groupsToOptions(Map<String, CartItemOptionGroup> optionGroups) {
		if (optionGroups == null) {
			return new ArrayList<>(0);
		}
		List<CartItemOption> options = new ArrayList<>(0);
		for (Map.Entry<String, CartItemOptionGroup> group : optionGroups.entrySet()) {
			CartItemOptionGroup value = group.getValue();
			options.addAll(value.items);
		}
		return options;
	}

	// Unit price (per piece, or converted from a gram price), plus the price of all option groups
	private long calcPrice() {
		// A missing price in this currency counts as 0.
		Long price = this.item.getPrice(this.currency);
		if (price == null) price = 0L;
		if ((this.units != null) && (this.units > 0) && (this.unit != null)) {
			// For piece units the unit count itself becomes the base price.
			if (UnitType.PIECE.toShortString().equals(this.unit)) {
				price = this.units;
			} else if (UnitType.GRAM.toShortString().equals(this.unit)) {
				Long newPrice = this.item.getPrice(this.currency);
				if (newPrice != null) {
					// Scales by units/1000 with half-even rounding; for example, price 2000 and
					// 250 units give 500.
					// The line keeps its unit and grams, so the order sends the weight and a later
					// recalculation, such as after updateItem, rescales from the new item price.
					price = BigDecimal.valueOf(newPrice * (this.units * 0.001)).setScale(0, RoundingMode.HALF_EVEN).longValue();
				}
			}
		}
		// Each group adds its own price for this currency; for example base 500 with groups at 100
		// and 50 gives 650.
		if (this.optionGroups == null) return price;
		for (Map.Entry<String, CartItemOptionGroup> group : this.optionGroups.entrySet()) {
			CartItemOptionGroup value = group.getValue();
			price += value.getPrice(this.currency);
		}
		return price;
	}

	/**
	 * Each option shows as quantity then name, joined by comma and space, such as "2 Cheese, 1
	 * Bacon".
	 */
	public String formatOptions() { return StrUtils.join(", ", CartItem.groupsToOptions(this.optionGroups), CartItemOption::getQuantityAndName);}

	public String formatPrice() { return Item.formatPrice(this.getPrice(), this.currency); }

	public String formatTotal() { return Item.formatPrice(this.getTotalWithOptions(), this.currency); }

	/**
	 * Throws NullPointerException when id was never set.
	 */
	public int getId() { return this.id; }

	public String getKey() {

		return this.item != null ? this.item.key : null;
	}

	public List<CartItemOption> getOptions() { return CartItem.groupsToOptions(this.optionGroups); }

	/**
	 * Later changes to units, unit or option groups are not seen until updateItem clears the
	 * cache.
	 */
	public long getPrice() {
		if (this.price == null) {
			this.price = this.calcPrice();
		}
		return this.price;
	}

	/**
	 * Uses the currency passed in, not the line's own; a deposit of 100 with quantity 3 gives 300,
	 * and no deposit or a non-positive one gives 0.
	 */
	public long recycleDeposit(String currency) {
		long deposit = 0;
		Long recycleDeposit = this.item.getRecycleDeposit(currency);
		if (recycleDeposit != null && recycleDeposit > 0) {
			deposit = recycleDeposit * quantity;
		}
		return deposit;
	}

	public int getQuantity() { return this.quantity; }

	@JsonIgnore
	public Integer getTaxRate() { return this.item != null ? this.item.taxRate : null; }

	/**
	 * The cached price already includes options, so 2 lines at 650 give 1300.
	 */
	public long getTotal() { return this.getQuantity() * this.getPrice(); }

	@JsonIgnore
	public Long getTotalWithOptions() { return this.getQuantity() * this.getPrice(); }

	public void updateItem(Item item) {
		this.item = item;
		// Clearing the cache makes the next getPrice use the new item's price.
		this.price = null;
	}

	/**
	 * A null group map fails, while an empty one passes; every option needs both a group and an
	 * item.
	 */
	public boolean validate() {
		if (this.optionGroups == null) return false;
		for (Map.Entry<String, CartItemOptionGroup> group : this.optionGroups.entrySet()) {
			CartItemOptionGroup value = group.getValue();
			for (CartItemOption option : value.items) {
				if (!option.validate()) return false;
			}
		}
		return true;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		CartItem other = (CartItem) o;
		return !(!TrackingKtKt.objectEquals(this.item, other.item) || !TrackingKtKt.objectEquals(this.optionGroups, other.optionGroups) || this.quantity != other.quantity);
	}

	@Override
	public int hashCode() {
		// Hashes the same three fields that equals compares, keeping the two consistent.
		return TrackingKtKt.objectHash(this.item, this.optionGroups, this.quantity);
	}
}
