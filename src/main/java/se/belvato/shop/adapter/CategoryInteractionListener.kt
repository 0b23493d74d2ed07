/*
 * Callbacks to open or remove a popup category, by id.
 */
package se.belvato.shop.adapter

interface CategoryInteractionListener {
    fun onClickCategoryPopup(categoryId: Long)
    fun onClickCategoryPopupRemove(categoryId: Long)
}
