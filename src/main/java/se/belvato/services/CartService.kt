/*
 * Process-wide registry holding one ShopCart per shop id: it creates the cart on first request and
 * returns the same instance on every later call.
 */
package se.belvato.services

object CartService {
    private val shopCarts: ArrayList<ShopCart> = arrayListOf()

    fun getShopCart(shopId: Long): ShopCart {
        val shopCart = findShopCart(shopId)
        if (shopCart != null) {
            return shopCart
        }

        val newShopCart = ShopCart.create(shopId)
        shopCarts.add(newShopCart)
        return newShopCart
    }

    private fun findShopCart(shopId: Long): ShopCart? {
        return shopCarts.find { it.shopId == shopId }
    }
}
