package se.belvato.services.utils

/**
 * Barcode data types according to current standard.
 * Converts categories to digits that represent value fields and dec point.
 *
 * 20-25 Price / weight (2 dec place default)
 * 7388 Magazine (ISSN - dec sep inserted automatically)
 * 995 Return deposit Clear-on-Code category 5
 * 996 Return deposit Clear-on-Code category 6
 *
 * ie. "22XXXXXXBBBBBC" where "BBBBB" = value, but the number of decimals and destination of
 * value field will be affected by category
 */
enum class Barcode20ValueType {
  PRICE_2DEC, // Price with 2 decimals "99,99" in BBBB.CC
  PRICE_1DEC, // Price with 1 decimal "999,9" in BBBB.C
  PRICE_INT, // Price without decimals "9999" in BBBB

  WEIGHT_3DEC, // Weight with 3 decimals "9,999 kg" in B.BBBD (D=default 0)
  WEIGHT_2DEC, // Weight with 2 decimals "99,99 kg" in B.BBC (C=default 0)
  WEIGHT_1DEC, // Weight with 1 decimal "999,9 kg" in B.BCC (C=default 0)

  MAGAZINE,
  CLEARON_CODE_5,
  CLEARON_CODE_6;

  companion object {
    /**
     * Matches on prefix only, without checking length or digits. The prefixes 20-25, 7388, 995 and
     * 996 cannot overlap, so branch order does not change the result. Callers must validate the
     * barcode before reading value digits.
     */
    fun fromBarcode(barcode: String): Barcode20ValueType? = when {
      barcode.startsWith("20") -> PRICE_2DEC
      barcode.startsWith("21") -> PRICE_1DEC
      barcode.startsWith("22") -> PRICE_INT

      barcode.startsWith("23") -> WEIGHT_3DEC
      barcode.startsWith("24") -> WEIGHT_2DEC
      barcode.startsWith("25") -> WEIGHT_1DEC

      barcode.startsWith("7388") -> MAGAZINE
      barcode.startsWith("995") -> CLEARON_CODE_5
      barcode.startsWith("996") -> CLEARON_CODE_6

      else -> null
    }
  }
}
