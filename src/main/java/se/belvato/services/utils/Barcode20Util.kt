package se.belvato.services.utils

/**
 * Barcode utilities with instore barcode prefix 20-25 (weight/price data)
 */
class Barcode20Util {
  companion object {

    /**
     * Validates EAN 13 (EAN 13 type standard, eg. with 12 value digits and 1 control digit)
     *
     * @param barcode: the code to validate
     * @return true if barcode is valid
     */
    fun isValidEan113(barcode: String?): Boolean {
      if (barcode == null) {
        return false
      }

      if (barcode.count() != 13) {
        return false
      }

      // Non-numeric text maps to 0 and is rejected, as are negative and all-zero codes.
      val toLong = barcode.toLongOrNull() ?: 0
      if (toLong <= 0) {
        return false
      }

      // TODO: run control digit validation

      return true
    }

    /**
     * Reads barcode and return data type contained
     *
     * @return data type that contained in barcode
     */
    fun valueType(barcode: String?): Barcode20ValueType? {
      if (isValidEan113(barcode)) {
        return Barcode20ValueType.fromBarcode(barcode!!)
      }
      return null
    }

    /**
     * Parses an EAN 13 barcode from scale to return value of the barcode.
     * Reads the 4 value digits starting at position 9.
     *
     * @return value as integer, or 0 if the barcode has no known value type
     */
    fun barcodeValue(barcode: String?): Long {
      valueType(barcode) ?: return 0L
      // Converts 1-based start 9 and length 4 to the substring range (8, 12), e.g. "2012345678901"
      // gives "7890".
      val (start, end) = clearOnIndex(9, 4) // 4 digits over index 9 to 12
      return barcode?.substring(start, end)?.toLong() ?: 0L
    }

    /**
     * Generate a "lookup code" for the base barcode.
     * The lookup barcode is intended for keys, values, indexes etc, so that one can make lookups
     * on a key from barcodes but still access the actual value.
     *
     * In the case that there can be weight/price data i the barcode,
     * the value must be set to zero since weight/price is variable in barcode.
     *
     * @param valueBarcode: The barcode that contains weight/set value
     *
     * @return lookup barcode value where value digits for weight or price is set to zero
     */
    fun lookupBarcode(
      valueBarcode: String
    ): String {
      // Keeps the first 8 characters and appends four zeros, dropping the check digit. For
      // example, "2012345678901" becomes "201234560000". Input shorter than 8 characters throws.
      return valueBarcode.subSequence(0, 8).toString() + "0000"
    }

    /**
     * Generate lookup value for barcode
     *
     * @return general barcode value for lookup
     */
    fun lookupGeneralBarcode(
      barcode: String
    ): String {

      // Drop last digit of barcode for simple comparisons
      return barcode.substring(0, barcode.length - 1)
    }

    /**
     * Parses Clear-on-Code barcode category of "5" and "6".
     * Reads value from barcode over position 9 and the following 4 digits (category 5)
     * or over position 8 and the following 5 digits (category 6)
     * and returns as integer with one digit after comma
     * (eg returns 99990 if barcode reads 9999)
     */
    fun clearonCodeValue(barcode: String?): Long {
      val value: Long = run {
        // The return inside run exits clearonCodeValue, so a null barcode yields 0.
        Barcode20ValueType.fromBarcode(barcode ?: return 0L)?.let {
          when (it) {
            Barcode20ValueType.CLEARON_CODE_5 -> clearOnIndex(9, 4)
            // Range (7, 12): five digits ending just before the check digit.
            Barcode20ValueType.CLEARON_CODE_6 -> clearOnIndex(8, 5)
            else -> return 0
          }.let {
            // Times 10 adds one decimal place, e.g. "9999" gives 99990. Expects at least 12
            // characters; shorter input makes substring throw.
            barcode.substring(it.first, it.second).toLong() * 10
          }
        } ?: return 0
      }

      return value
    }

    // ** Private utils ** //

    /**
     * Used for calculating the correct digits within the barcode, without using complicated code
     */
    private fun clearOnIndex(
      startAt: Int,
      length: Int
    ) = Pair(startAt-1, (length)+(startAt-1))
  }
}
