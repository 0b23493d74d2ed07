/*
 * Holds item filter criteria: a required shop plus optional place, event and timestamp.
 */
package se.belvato.services

data class PejItemFilter(val shopId: ShopId, val placeId: PlaceId? = null, val eventId: EventId? = null, val timestamp: Long? = null)
