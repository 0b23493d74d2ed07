package se.belvato.models.enums;

import java.util.List;

import se.belvato.services.utils.EnumUtils;

/**
 * Inserting a constant shifts ordinal() and values() order. Names, not positions, are what
 * fromString and fromStrings receive as strings.
 */
public enum DeliveryOption {
    at_counter,           // Will only be filled at the counter.
    auto_complete,        // COMBO ITEM. Just autocompletes (the item we just bought), works with IN_STORE_FAST only
    confirm_at_counter,   // Will only be filled when we are in the store. But we use a QR code for fast checkout
    in_store,             // Will only be filled when in store. Will be pre-prepared
    in_store_fast,        // Similar to the QR code scan, but we just scan the check out code
    intracity,            // Only mobile with intracity delivery company
    mail,                 // Send via postal service
    /**
     * Distinct from a null DeliveryOption, which fromString can yield if a caller passes null as
     * the default.
     */
    none,                 // User selected no delivery method, only shown on review
    reserve,              // Item is not paid, but reserved
    self_serve,           // Similar to at_counter, however instead of selecting at counter, user uses building facilities
    take_away,            // To go
    to_table,             // Will get brougt to table only. The user can not select where.

    ;

    public static DeliveryOption fromString(final String string, final DeliveryOption defaultEnumValue) {
        return (DeliveryOption) EnumUtils.fromString(DeliveryOption.class, string, defaultEnumValue);
    }

    public static List<DeliveryOption> fromStrings(final List<String> strings) {
        return EnumUtils.fromStrings(DeliveryOption.class, strings);
    }

}
