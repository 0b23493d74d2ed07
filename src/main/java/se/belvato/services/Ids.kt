package se.belvato.services

/**
 * Ids of the filter and service parameters: shops are numbered, places and events are
 * string keys (PlaceSpec.id, Item.eventIds).
 */
typealias ShopId = Long

typealias PlaceId = String

typealias EventId = String
