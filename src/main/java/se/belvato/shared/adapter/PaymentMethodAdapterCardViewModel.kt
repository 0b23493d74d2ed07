/*
 * Data-binding model for a card row, giving a brand and logo flag only for UserCard and a display
 * name for cards and business entities.
 */
package se.belvato.shared.adapter

import se.belvato.models.UserBusinessEntity
import se.belvato.models.UserCard
import se.belvato.models.UserPaymentMethod

class PaymentMethodAdapterCardViewModel(
        val position: Int,
        private val paymentMethod: UserPaymentMethod?,
        val isPreferredVisible: Boolean = true) {

    val brand: String?
        get() = if (paymentMethod is UserCard) paymentMethod.brand else null

    val isLogoVisible: Boolean = paymentMethod is UserCard

    fun getCardName(): String {
        return when (paymentMethod) {
            is UserCard -> paymentMethod.name
            is UserBusinessEntity -> {
                // A null or empty entity name falls back to the registrar id, so an empty name
                // with id 123 gives "Org.nr: 123"; any other item gives "".
                if (paymentMethod.entity.name?.isNotEmpty() == true) {
                    paymentMethod.entity.name
                } else {
                    "Org.nr: ${paymentMethod.entity.idInRegistrar}"
                }
            }
            else -> ""
        }
    }

}
