/*
 * Header color schemes, looked up by declaration order from the integer an XML attribute stores.
 */
package se.belvato.view.custom

enum class PejHeaderColorScheme {
    main,
    second,
    purple;

    companion object {
        fun byIntValue(intValue: Int): PejHeaderColorScheme {
            return values()[intValue]
        }
    }
}
