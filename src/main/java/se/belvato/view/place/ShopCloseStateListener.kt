/*
 * Contract for a host that decides, per shop and delivery option, whether to warn about not
 * closing, and shows that warning through a Boolean promise.
 */
package se.belvato.view.place

import org.jdeferred.Promise

import se.belvato.models.Shop
import se.belvato.models.enums.DeliveryOption

interface ShopCloseStateListener {
    fun shouldWarnOnNotClose(shop: Shop, deliveryOption: DeliveryOption?): Boolean
    fun warnOnNotClose(shop: Shop): Promise<Boolean, Throwable, Void>
}
