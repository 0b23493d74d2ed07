/*
 * Holds the filters for a shop search and turns them into query parameters.
 */
package se.belvato.services

class ItemSearchParams(val shopId: String,
                       val deliveryGroup: String? = null,
                       val eventId: String? = null,
                       val timestamp: Long? = null) {
    fun build(): Map<String, String> {
        // shopIds is always present, and the other fields are added only when non-null, so a
        // shopId plus an eventId gives two entries.
        val map = mutableMapOf("shopIds" to shopId)
        if (deliveryGroup != null)
            map.put("deliveryGroups", deliveryGroup)
        if (eventId != null)
            map.put("eventIds", eventId)
        if (timestamp != null)
            map.put("timestamp", timestamp.toString())
        return map
    }
}
