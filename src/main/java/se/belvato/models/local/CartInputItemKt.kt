/*
 * Filters over a list of cart items; each returns a new list, which is empty when nothing matches.
 */
package se.belvato.models.local

fun List<CartItem>.findAllIgnoreOptions(itemKey: String): List<CartItem> {
    val cartItems = ArrayList<CartItem>()
    for (cartItem in this) {
        // Matches on key equality only.
        if (itemKey == cartItem.key)
            cartItems.add(cartItem)
    }
    return cartItems
}
fun List<CartItem>.findAllInCategory(categoryId: Long): List<CartItem> {
    val cartItems = ArrayList<CartItem>()
    for (cartItem in this) {
        // Items whose category ids are null are skipped instead of causing an error.
        if(cartItem.categoryIds != null && cartItem.categoryIds.contains(categoryId))
            cartItems.add(cartItem)
    }
    return cartItems
}
