/*
 * Null-tolerant checks on a Shop: a null shop, or null active or services, counts as false.
 */
package se.belvato.helpers

import se.belvato.models.Shop
import se.belvato.models.enums.ServiceEnum

object ModelHelper {
    fun shopIsActive(shop: Shop?) = shop?.active ?: false
    fun shopSupportsOrdering(shop: Shop?): Boolean = shop?.services?.contains(ServiceEnum.orders) ?: false
}
