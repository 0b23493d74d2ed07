/*
 * Model for image rows, with no behaviour beyond the shared row model.
 */
package se.belvato.shop.adapter

class ShopItemImageRowModel(currency: String, itemInteractionListener: ItemInteractionListener) : ShopItemRowModel(currency, itemInteractionListener)
