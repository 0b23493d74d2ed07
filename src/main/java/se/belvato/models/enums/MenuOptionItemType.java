/*
 * MenuOptionItemType lists the kinds of items a menu option can hold.
 */
package se.belvato.models.enums;

import se.belvato.services.utils.EnumUtils;

public enum MenuOptionItemType
{
    ingredient,
    item,
    normal,
    placeholder;

    /**
     * Passes the caller's default through to EnumUtils.
     */
    public static MenuOptionItemType fromString(final String string, final MenuOptionItemType defaultEnumValue) {
        return (MenuOptionItemType) EnumUtils.fromString(MenuOptionItemType.class, string, defaultEnumValue);
    }
}
