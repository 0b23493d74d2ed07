/*
 * Holds the input for one ShopHeaderCategoryRowHolder bind. A null or empty headers list hides the
 * header strip. shopId and currency only take effect when the offer adapter is first created.
 */
package se.belvato.shop.adapter

import se.belvato.models.PlaceSpec
import se.belvato.models.ShopHeaderFooter
import se.belvato.models.local.OfferObject
import se.belvato.models.shared.ServingImage
import se.belvato.offers.ShopHeaderRowInteractionListener

internal class ShopHeaderData(val shopId: Long,
                              val currency: String,
                              val headerImage: ServingImage?,
                              val selectedPlaces: List<PlaceSpec>,
                              val offers: List<OfferObject>,
                              val headers: List<ShopHeaderFooter>?,
                              val interactionListener: ShopHeaderRowInteractionListener)
