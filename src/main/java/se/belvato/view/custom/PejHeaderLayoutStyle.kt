/*
 * Header layout styles; the XML attribute's integer picks one by declaration order, so reordering
 * the entries remaps existing values.
 */
package se.belvato.view.custom

enum class PejHeaderLayoutStyle {
    icon_end,
    icon_start_end,
    icon_above,
    image;

    companion object {
        fun byIntValue(intValue: Int): PejHeaderLayoutStyle {
            return values()[intValue]
        }
    }
}
