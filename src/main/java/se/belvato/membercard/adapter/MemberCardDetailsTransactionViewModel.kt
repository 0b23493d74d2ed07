/*
 * Holds one transaction row's display values; the date text and amount are constants and are not
 * derived from the stored transaction.
 */
package se.belvato.membercard.adapter

import java.text.SimpleDateFormat
import java.util.Locale
import se.belvato.models.Item

class MemberCardDetailsTransactionViewModel(val transaction: Any) {
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd (HH:mm)", Locale(Locale.getDefault().language, Locale.getDefault().country))
    val formattedDate = "Not Yet Implemented"
    val formattedAmount = Item.formatPrice(10000, "NOK")
}
