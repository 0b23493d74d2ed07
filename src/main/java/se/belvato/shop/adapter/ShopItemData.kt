/*
 * Open holder of one item row's input, including its cart quantity, list position and click
 * listener.
 */
package se.belvato.shop.adapter

import se.belvato.models.Item

open class ShopItemData(val currency: String,
                        val position: Int,
                        val item : Item,
                        val shopCartQuantity : Int,
                        val matchingItemsSize : Int,
                        val itemInteractionListener : ItemInteractionListener)
