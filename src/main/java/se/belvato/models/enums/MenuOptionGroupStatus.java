/*
 * MenuOptionGroupStatus marks a menu option group as hidden or visible.
 */
package se.belvato.models.enums;

import se.belvato.services.utils.EnumUtils;

public enum MenuOptionGroupStatus {
    HIDDEN,
    VISIBLE;

    /**
     * Passes null as the default, unlike the other converters in this package.
     */
    public static MenuOptionGroupStatus fromString(String string) {
        return (MenuOptionGroupStatus) EnumUtils.fromString(MenuOptionGroupStatus.class, string, null);
    }
}
