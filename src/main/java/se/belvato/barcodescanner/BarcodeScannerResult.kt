/*
 * Holds scanned text plus a parsed instant order or storefront category id.
 */
package se.belvato.barcodescanner

import se.belvato.models.inputs.InstantOrderInput

class BarcodeScannerResult(val codeString: String, val instantOrder: InstantOrderInput? = null, val categoryId: Long? = null) {
}
