package se.belvato.shoplist

import se.belvato.models.shared.ShopInfoLink

/**
 * Data-binding model for a link row that shows the image, description and title only when the link
 * has each of them.
 */
class ShopInfoUrlViewModel(
    val link: ShopInfoLink,
    val interactionListener: ShopInfoInteractionListener,
) {
    val isImageVisible = (link.image != null)

    val isDescriptionVisible = (link.description != null)

    val isTitleVisible = (link.name != null)
}
