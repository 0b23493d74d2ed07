/*
 * Callback for cart header clicks. ShopCartFragment answers it by going back.
 */
package se.belvato.shop

interface ShopCartInteractionListener {
    fun onHeaderClicked()
}
