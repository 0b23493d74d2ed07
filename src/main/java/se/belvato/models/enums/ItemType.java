package se.belvato.models.enums;

import java.util.List;

import se.belvato.services.utils.EnumUtils;

public enum ItemType {

    /**
     * Shares its name with OfferTypes.charged_card.
     */
    charged_card,               // For gift cards, where we need a photo, a recipient and a message
    countdown_ticket,           // For tickets with an expiry date and mark as "used" functionality
    combo_group,                // Combo groups "Is a combo" or "Has combos"
    oracle_gift_and_loyalty_topup,        // Handle this differently in the shop menu
    remote_printing,            // Remote printing options (how many, paper, color etc)
    /**
     * Shares its name with ServiceEnum.variable_price. These are separate types with no conversion
     * shown between them.
     */
    variable_price              // We need to enter a price when buying

    ;

    public static List<ItemType> fromStrings(List<String> strings) {
        return EnumUtils.fromStrings(ItemType.class, strings);
    }

    public static ItemType fromString(String string, ItemType defaultValue) {
        return EnumUtils.fromString(ItemType.class, string, defaultValue);
    }
}
