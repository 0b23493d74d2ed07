/*
 * Orders delivery prices by minimum total ascending, treating a missing minimum total as zero.
 */
package se.belvato.services

import se.belvato.models.DeliveryPrice

internal class MinTotalComparator : Comparator<DeliveryPrice> {
    override fun compare(a: DeliveryPrice, b: DeliveryPrice): Int {
        val aMinTotal = a.minTotal ?: 0
        val bMinTotal = b.minTotal ?: 0
        return compareValues(aMinTotal, bMinTotal)
    }
}
