/*
 * Row data: a category, its item count and click listener.
 */
package se.belvato.shop.adapter

import se.belvato.models.Category

class ShopCategoryPopupListRowData(
        val category: Category,
        var itemsQuantity: Int,
        val interactionListener: CategoryInteractionListener)
