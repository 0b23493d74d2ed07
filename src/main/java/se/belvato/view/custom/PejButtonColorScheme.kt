/*
 * Button color schemes; byIntValue maps an attribute integer to the constant at that ordinal.
 */
package se.belvato.view.custom

enum class PejButtonColorScheme {
    main,
    second,
    third,
    warning,
    green,
    weak_warning;

    companion object {
        fun byIntValue(value: Int): PejButtonColorScheme {
            return values()[value]
        }
    }
}
