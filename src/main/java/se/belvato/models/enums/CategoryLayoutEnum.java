/*
 * CategoryLayoutEnum lists the layouts a category can use and converts strings to them through
 * EnumUtils.
 */
package se.belvato.models.enums;

import java.util.List;

import se.belvato.services.utils.EnumUtils;

public enum CategoryLayoutEnum
{
    horizontal_scroll,
    parent,
    popup_list,
    upsell;

    /**
     * Passes the caller's default through to EnumUtils.
     */
    public static CategoryLayoutEnum fromString(final String string, final CategoryLayoutEnum defaultEnumValue) {
        return (CategoryLayoutEnum) EnumUtils.fromString(CategoryLayoutEnum.class, string, defaultEnumValue);
    }

    /**
     * Converts a whole list at once.
     */
    public static List<CategoryLayoutEnum> fromStrings(final List<String> strings) {
        return EnumUtils.fromStrings(CategoryLayoutEnum.class, strings);
    }
}
