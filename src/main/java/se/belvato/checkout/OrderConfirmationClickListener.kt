/*
 * Click callbacks for submitting the order and for its delivery, about-you, time, promo, message
 * and card entries.
 */
package se.belvato.checkout

import android.view.View

interface OrderConfirmationClickListener {
    fun onSubmitClicked()
    fun deliveryEditClicked(view: View)
    fun aboutYouClicked(view: View)
    fun timeEditClicked(view: View)
    fun promoClicked(view: View)
    fun messageClicked(view: View)
    fun cardEditClicked()
}
