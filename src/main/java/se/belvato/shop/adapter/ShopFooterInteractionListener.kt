/*
 * Callback for a footer tap, passing its url and title.
 */
package se.belvato.shop.adapter

interface ShopFooterInteractionListener {
    fun onClickFooter(url: String, title: String)
}
