/*
 * Wraps the table-filtered orders from BubblOrder.create together with a caller-given type, and
 * serializes the whole container with the shared Jackson object writer.
 */
package se.belvato.models;

import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;

import java.util.ArrayList;
import java.util.List;

import se.belvato.services.core.JacksonObjectMapperConfig;

public class BubblOrderContainer {
	public static final String BUBBL_ORDER = "bubble_order";
	private static final String TAG = BubblOrderContainer.class.getSimpleName();

	private String type;
	/**
	 * Starts as an empty list so create can addAll into it.
	 */
	private List<BubblOrder> orders = new ArrayList<>();

	public static BubblOrderContainer create(List<Order> orders, List<String> tables, String type) {
		BubblOrderContainer container = new BubblOrderContainer();
		container.orders.addAll(BubblOrder.create(orders, tables));
		container.type = type;
		return container;
	}

	public List<BubblOrder> getOrders() {
		return orders;
	}

	/**
	 * Returns null after logging when Jackson cannot serialize the container.
	 */
	public String toJson() {
		try {
			return JacksonObjectMapperConfig.objectWriterLocal().writeValueAsString(this);
		} catch (JsonProcessingException e) {
			Log.e(TAG, e.getMessage());
			e.printStackTrace();
			return null;
		}
	}
}
