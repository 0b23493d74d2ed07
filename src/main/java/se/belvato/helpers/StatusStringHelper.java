/*
 * Builds the status text shown for an order item from its delivery option, its item status and an
 * optional pickup time. Partially refunded, refunded and shop-rejected statuses return first,
 * whatever the option. Otherwise the delivery option selects one of four status tables, each with
 * specific entries and a default. When the status is null, the option is null, or the option has
 * no case, the result is the empty string.
 */
package se.belvato.helpers;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Locale;

import se.evvinor.pej.R;
import se.belvato.models.enums.DeliveryOption;
import se.belvato.models.enums.OrderItemStatus;

public class StatusStringHelper {
	public static String getStatusString(Context context, DeliveryOption option, OrderItemStatus status, Long time) {
		// HH:mm in the default locale; used only for the counter and take-away pickup time.
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
		String statusString = "";

		// These statuses return before the option is examined, so they read the same for every
		// delivery option.
		if (status != null) {
			switch (status) {
				case partially_refunded:
					return context.getString(R.string.order_status_partially_refunded);
				case refunded:
					return context.getString(R.string.order_status_refunded);

				case shop_rejected:
					return context.getString(R.string.order_status_shop_rejected);
			}
		}

		if (option != null && status != null) {
			switch (option) {
				case at_counter:
				case take_away:
					switch (status) {
						case wait_delivery_pickup:
							statusString = context.getString(R.string.order_status_wait_delivery_pickup_at_counter);
							break;
						case delivered:
							statusString = context.getString(R.string.order_status_delivered_at_counter);
							break;
						default:
							// SimpleDateFormat treats the Long as epoch milliseconds. Null and 0
							// both mean no pickup time and give the waiting text, so time 0 never
							// prints as a clock value.
							if (time != null && time != 0) {
								String formattedTime = sdf.format(time);
								statusString = String.format(context.getString(R.string.pick_up_at_time_formatted), formattedTime);
							} else {
								statusString = context.getString(R.string.order_status_wait_confirm_at_counter);
							}
							break;
					}
					break;
				case confirm_at_counter:
					switch (status) {
						case wait_delivery_pickup:
							statusString = context.getString(R.string.order_status_wait_delivery_pickup_at_counter);
							break;
						case delivered:
							statusString = context.getString(R.string.order_status_delivered_at_counter);
							break;
						default:
							statusString = context.getString(R.string.order_status_wait_confirm_confirm_at_counter);
							break;
					}
					break;
				case to_table:
					switch (status) {
						// For table delivery, packaging and awaiting pickup share one text.
						case wait_packaging:
						case wait_delivery_pickup:
							statusString = context.getString(R.string.order_status_wait_packaging_to_table);
							break;
						case delivered:
							statusString = context.getString(R.string.order_status_delivered_to_table);
							break;
						default:
							statusString = context.getString(R.string.order_status_wait_confirm_to_table);
							break;
					}
					break;
				case self_serve:
					switch (status) {
						// For self serve, packaging, awaiting pickup and delivered all show the
						// delivered text.
						case wait_packaging:
						case wait_delivery_pickup:
						case delivered:
							statusString = context.getString(R.string.order_status_delivered_self_serve);
							break;
						default:
							statusString = context.getString(R.string.order_status_wait_confirm_self_serve);
							break;
					}
					break;
			}
		}

		return statusString;
	}

}
