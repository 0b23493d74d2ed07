package se.belvato.models.enums;

import se.belvato.services.utils.EnumUtils;

/**
 * The caller supplies the fallback value here. Unlike the other enums here, fromString does not
 * cast the EnumUtils result.
 */
public enum ItemStatus {
    for_sale,                 // Normal condition for item
    for_sale_in_store,        // Item can only be bought in shop
    hidden,                   // Item is simply hidden
    restore,                  // Restore item from deleted status
    sold_out,
    sold_out_in_store

    ;

    public static ItemStatus fromString(String string, ItemStatus defaultValue) {
        return EnumUtils.fromString(ItemStatus.class, string, defaultValue);
    }
}
