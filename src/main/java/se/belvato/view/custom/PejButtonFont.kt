/*
 * Button fonts, looked up by ordinal from an attribute integer through byIntValue.
 */
package se.belvato.view.custom

enum class PejButtonFont {
    main,
    second,
    third,
    x_large;

    companion object {

        fun byIntValue(value: Int): PejButtonFont {
            return values()[value]
        }
    }
}
