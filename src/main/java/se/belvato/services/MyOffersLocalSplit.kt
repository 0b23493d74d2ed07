/*
 * Groups offer objects into four lists: uncharged, charged, applicable and applied.
 */
package se.belvato.services

import se.belvato.models.local.OfferObject

class MyOffersLocalSplit(val uncharged: List<OfferObject>, val charged: List<OfferObject>, val applicable: List<OfferObject>, val applied: List<OfferObject>)
