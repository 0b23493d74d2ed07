/*
 * A reduced order reference holding the order id, its first shop id and its table.
 */
package se.belvato.models;

import java.util.ArrayList;
import java.util.List;

public class BubblOrder {
	private static final String TAG = BubblOrder.class.getSimpleName();

	private long id;
	private long shopId;
	private String table;

	public BubblOrder(long id, long shopId, String table) {
		this.id = id;
		this.shopId = shopId;
		this.table = table;
	}

	/**
	 * Reads shopIds.get(0), so the order must have at least one shop id.
	 */
	public static BubblOrder create(Order order) {
		return new BubblOrder(order.id, order.shopIds.get(0), order.table);
	}

	/**
	 * Keeps only orders whose table appears in tables; a null tables list yields an empty result.
	 */
	public static List<BubblOrder> create(List<Order> orders, List<String> tables) {
		List<BubblOrder> bubblOrders = new ArrayList<>();
		for (Order order : orders) {
			if (tables != null && tables.contains(order.table)) {
				bubblOrders.add(create(order));
			}
		}
		return bubblOrders;
	}

	public long getShopId() {
		return shopId;
	}
}
