package se.belvato.models.enums;

import android.content.Context;
import android.content.res.Resources;

import se.belvato.services.utils.EnumUtils;

public enum OrderStatus
{
    // Created but store has not destributed yet.
    created,

    wait_customer_confirm,  // Customer must confirm
    customer_confirmed,

    wait_charge_auth,       // Do not show in customer history
    wait_3d_secure,
    charge_authed,          // Order has been authed. We send to store

    /** Meant for BankID payments */
    wait_shop_confirm,      // Show being in order history and in store
    shop_confirmed,         // Store has confirmed our order

    wait_charge_capture,    // Do not show in customer history
    charge_captured,

    wait_packaging,         // To confirm packaging
    packaged,               // Item is packed. Waiting for pickup/delivery.
    wait_delivery_pickup,   // Waiting to pick up an delivery order
    delivery_picked_up,
    delivered,              // Item has been delivered

    customer_charge_cancelled,
    customer_cancelled,     // Customer cancelled after checkout
    payment_failed,
    shop_rejected,          // Shop didn't accept the order.
    shop_timedout,          // Timed out authorizing or capturing

    partially_refunded,
    refunded, // A refund has been processed
    shop_remind;

    /**
     * The caller chooses the fallback for strings that do not match.
     */
    public static OrderStatus fromString(final String string, final OrderStatus defaultEnumValue) {
        return (OrderStatus) EnumUtils.fromString(OrderStatus.class, string, defaultEnumValue);
    }

    /**
     * Looks up the string resource "order_status_" + name(), for example
     * "order_status_shop_confirmed". Renaming a constant needs a matching resource rename. A
     * missing resource makes getIdentifier return 0, and getString throws, so the raw name() is
     * shown instead.
     */
    public String getTranslated(Context ctx) {
        final String packageName = ctx.getPackageName();
        final int statusId = ctx.getResources().getIdentifier("order_status_" + name(), "string", packageName);
        try {
            return ctx.getResources().getString(statusId);
        } catch (Resources.NotFoundException e) {
            return name();
        }
    }

    /**
     * Only these six waiting states count. created and wait_customer_confirm return false.
     */
    public boolean isActive() {
        switch(this) {
            case wait_packaging:
            case wait_delivery_pickup:
            case wait_shop_confirm:
            case wait_charge_auth:
            case wait_charge_capture:
            case wait_3d_secure:
                return true;
        }
        return false;
    }

    /**
     * Only these three statuses count. customer_charge_cancelled and payment_failed return false.
     */
    public boolean isCancelled() {
        switch(this) {
            case customer_cancelled:
            case shop_rejected:
            case shop_timedout:
                return true;
        }
        return false;
    }

    /**
     * Null-safe form: a null status counts as not cancelled.
     */
    public static boolean isCancelled(OrderStatus status) {
        if(status == null)
            return false;
        return status.isCancelled();
    }
}
