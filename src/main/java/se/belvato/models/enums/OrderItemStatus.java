package se.belvato.models.enums;

import se.belvato.services.utils.EnumUtils;

/**
 * Several names repeat those in OrderStatus, such as packaged and refunded. The types are
 * separate, so values must be converted by name.
 */
public enum OrderItemStatus {
    always_confirm,        // User want to always confirm item delivery or refund.

    wait_confirm,
    /**
     * - Just wait to confirm nothing. The item will show up at a shop
     */

    confirmed,
    /**
     *  - Store has confirmed our order. An ETA shall be filled in
     */

    wait_packaging,        // To confirm packaging
    packaged,              // Item is packed. Waiting for pickup/delivery.
    wait_delivery_pickup,  // Waiting to pick up an delivery order

    delivered,             // Item has been delivered

    partially_refunded,
    refunded,              // A refund has been processed
    shop_rejected,         // Shop didn't accept the order.

    ;

    /**
     * null_val is the default passed to EnumUtils.
     */
    public static OrderItemStatus fromString(String string, OrderItemStatus null_val) {
        return (OrderItemStatus) EnumUtils.fromString(OrderItemStatus.class, string, null_val);
    }
}
