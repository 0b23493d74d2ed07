package se.belvato.models.enums;

import java.util.List;

import se.belvato.services.utils.EnumUtils;

public enum ServiceEnum {

    event_pre_orders,

    filter_by_delivery_group,     // Drink, main-food, side-food etc
    filter_by_event,              // hot dogs, grill, cocktails etc
    filter_by_time_of_day,        // Breakfast stuff, lunch stuff, dinner stuff

    item_override_delivery_option, // This service enables the item to override the serings of the shops (e.g. if shop serves in both simple tables and restaurant tables)
    kiosk_orders,                 // Enables users to order without the app, just by station, not specifying table
    messenger,                    // Enables us to use the messenger chat
    /**
     * Placeholder value. It is not the same as a null or empty list.
     */
    none,                         // Empty services enum, used as a place holder
    orders,                       // Enables users - associated with shops so far - to order data from the app
    order_messages,               // Enables posting messages on orders from app
    pay_on_the_way,               // Display the pay on the way thingy
    pos_orders,                   // Can we order from the kitchen?
    pre_orders,                   // Enables the ability to order in advance with delivery times etc
    promos,                       // Discounts / advertisements etc
    proximity_orders,             // Proximity based order differently
    search_items,                 // Enables searching for items
    self_scanning,                // Enables usage of the self-scanning feature
    tipping,
    /**
     * Same name as ItemType.variable_price, but a separate type with no conversion shown.
     */
    variable_price,
    upsell,
    web_orders,
    ;

    public static List<ServiceEnum> fromStrings(final List<String> strings) {
        return EnumUtils.fromStrings(ServiceEnum.class, strings);
    }

    /**
     * Array overload for callers holding String[]. It parses the same way as the List version.
     */
    public static ServiceEnum[] fromStrings(final String[] strings) {
        return EnumUtils.fromStrings(ServiceEnum.class, strings);
    }
}
