/*
 * Button shapes; byIntValue returns the constant at that ordinal, so declaration order fixes the
 * attribute values.
 */
package se.belvato.view.custom

enum class PejButtonLayoutStyle {
    large_square,
    large_round,
    medium_round,
    medium_square,
    small_round,
    slightly_round,
    large_round_top;

    companion object {

        fun byIntValue(value: Int): PejButtonLayoutStyle {
            return values()[value]
        }
    }
}
