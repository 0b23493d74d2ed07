/*
 * Pairs a category with the item entries shown in its row.
 */
package se.belvato.shop.adapter

import se.belvato.models.Category

class ShopCategoryHorizontalScrollData(
        val category: Category,
        val itemData: List<ShopItemImageData>)
