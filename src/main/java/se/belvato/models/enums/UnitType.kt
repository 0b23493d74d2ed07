/*
 * Maps each unit of measure to a short label; toShortString returns it, for example "kg" for KILO.
 */
package se.belvato.models.enums

enum class UnitType {
    PIECE,
    GRAM,
    HECTO,
    KILO,
    ;

    private val piece = "st"
    private val gram = "g"
    private val hecto = "hg"
    private val kilo = "kg"

    fun toShortString(): String {
        return when (this) {
            UnitType.PIECE -> piece
            UnitType.GRAM -> gram
            UnitType.HECTO -> hecto
            UnitType.KILO -> kilo
        }
    }
}
