/*
 * Callbacks for item rows: edit, remove or tap, with row position.
 */
package se.belvato.shop.adapter

import se.belvato.models.Item

interface ItemInteractionListener {
    fun onClickEdit(item: Item?)
    fun onClickRemove(item: Item?, position: Int)
    fun onClickRoot(item: Item?, position: Int, hasDescription: Boolean)
}
