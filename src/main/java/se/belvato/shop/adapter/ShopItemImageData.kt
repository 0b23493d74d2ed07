/*
 * Adds no fields to ShopItemData and passes all six arguments through, so only its type differs.
 */
package se.belvato.shop.adapter

import se.belvato.models.Item

class ShopItemImageData(
    currency: String,
    position: Int,
    item: Item,
    shopCartQuantity: Int,
    matchingItemsSize: Int,
    itemInteractionListener: ItemInteractionListener):
    ShopItemData(currency,
        position,
        item,
        shopCartQuantity,
        matchingItemsSize,
        itemInteractionListener)
