package se.belvato.services

import se.belvato.models.shared.Address
import se.belvato.models.shared.GeoPt

/**
 * Calculates Distance between two points.
 * Output in Meters.
 */
fun distance(pt1: Address?, pt2: Address?): Double? {
    // Returns null if either point is null.
    return if(pt1 != null && pt2 != null) {
        val lat1 = Math.toRadians(pt1.latitude!!)
        val lon1 = Math.toRadians(pt1.longitude!!)
        val lat2 = Math.toRadians(pt2.latitude!!)
        val lon2 = Math.toRadians(pt2.longitude!!)

        // Spherical law of cosines with the earth radius in meters
        val distance = Math.acos((Math.sin(lat1) * Math.sin(lat2) +
                Math.cos(lat1) * Math.cos(lat2) *
                Math.cos(Math.abs(lon1 - lon2))).coerceIn(-1.0, 1.0)
        ) * 6.371E6
        // The clamp keeps rounding error from pushing the cosine past ±1, where acos would give
        // NaN, as with identical points. Identical points give 0.
        distance
    } else {
        null
    }
}

/**
 * Calculates Distance between two points.
 * Output in Meters.
 */
fun distance(pt1: Address?, pt2: GeoPt?): Double? {
    // Same formula as the Address overload; keep the two in step.
    return if(pt1 != null && pt2 != null) {
        val lat1 = Math.toRadians(pt1.latitude!!)
        val lon1 = Math.toRadians(pt1.longitude!!)
        val lat2 = Math.toRadians(pt2.latitude.toDouble())
        val lon2 = Math.toRadians(pt2.longitude.toDouble())

        // Spherical law of cosines with the earth radius in meters
        val distance = Math.acos((Math.sin(lat1) * Math.sin(lat2) +
                Math.cos(lat1) * Math.cos(lat2) *
                Math.cos(Math.abs(lon1 - lon2))).coerceIn(-1.0, 1.0)
        ) * 6.371E6
        distance
    } else {
        null
    }
}
