/*
 * Names the two row layouts: plain without an image, or square image.
 */
package se.belvato.shop.adapter

enum class ShopItemLayoutType {
    plain_no_image,
    square_image
}
