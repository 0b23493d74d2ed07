/*
 * Callback contract for a click on a category header.
 */
package se.belvato.shop.adapter

interface CategoryHeaderInteractionListener {
    fun onCategoryHeaderClicked()
}
