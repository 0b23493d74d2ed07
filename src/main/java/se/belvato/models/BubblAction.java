/*
 * Message model for a bubble action. create reads action and customerId from a JSON object, tags
 * the result with the shop id and the bubble_action type, and leaves the message text empty.
 */
package se.belvato.models;

import org.json.JSONException;
import org.json.JSONObject;

public class BubblAction {
	public static final String BUBBL_ACTION = "bubble_action";
	private static final String TAG = "BubblOrder";

	public String action;
	public Long customerId;
	public String message;
	public Long shopId;
	public String type;


	public BubblAction(String action, Long customerId, String message, Long shopId, String type) {
		this.action = action;
		this.customerId = customerId;
		this.message = message;
		this.shopId = shopId;
		this.type = type;
	}

	/**
	 * Returns null when either JSON key is missing, since the JSONException is only logged. A
	 * non-numeric customerId gives a null id instead.
	 */
	public static BubblAction create(BubblShop bubblShop, JSONObject actionObj) {
		BubblAction bubblAction = null;
		try {
			bubblAction = new BubblAction(
					actionObj.getString("action"),
					parseLong(actionObj.getString("customerId")),
					"",
					bubblShop.id,
					BUBBL_ACTION
			);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bubblAction;
	}

	// Returns null when the value is not a number.
	private static Long parseLong(String value) {
		try {
			return Long.valueOf(value);
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
