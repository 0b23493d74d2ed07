/*
 * OfferRewardType lists the rewards an offer can grant, either a free item of the same kind or of
 * another kind.
 */
package se.belvato.models.enums;

import java.util.List;

import se.belvato.services.utils.EnumUtils;

public enum OfferRewardType {

    free_item_other,
    free_item_same

    ;

    /**
     * Passes null as the default.
     */
    public static OfferRewardType fromString(final String string) {
        return (OfferRewardType) EnumUtils.fromString(OfferRewardType.class, string, null);
    }

    /**
     * Same conversion, with a caller-chosen default instead of null.
     */
    public static OfferRewardType fromStringSafe(final String string, final OfferRewardType defaultEnumValue) {
        return (OfferRewardType) EnumUtils.fromString(OfferRewardType.class, string, defaultEnumValue);
    }

    /**
     * Converts a whole list at once.
     */
    public static List<OfferRewardType> fromStrings(final List<String> strings) {
        return EnumUtils.fromStrings(OfferRewardType.class, strings);
    }

}
