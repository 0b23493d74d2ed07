/*
 * MenuOptionGroupType lists how a menu option group is picked: checkbox, radio or quantity.
 */
package se.belvato.models.enums;

import se.belvato.services.utils.EnumUtils;

public enum MenuOptionGroupType
{
    checkbox,
    radio,
    quantity;

    /**
     * Passes the caller's default through to EnumUtils.
     */
    public static MenuOptionGroupType fromString(final String string, final MenuOptionGroupType defaultEnumValue) {
        return (MenuOptionGroupType) EnumUtils.fromString(MenuOptionGroupType.class, string, defaultEnumValue);
    }
}
