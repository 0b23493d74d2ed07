/*
 * Declares private digit-prefix constants for in-store barcode categories, visible only inside
 * this file.
 */
@file:JvmName("Barcode20UtilKt")

package se.belvato.services.utils

private const val PREFIX_CLEARON5 = "995"
private const val PREFIX_CLEARON6 = "996"
private const val PREFIX_MAGAZINE = "7388"
private const val PREFIX_PAWN_REC = "9999"
private const val PREFIX_PAWN_REC_DBL_TAX = "9899"
