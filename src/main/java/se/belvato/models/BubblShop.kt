/*
 * Builds a BubblShop place from a Shop and keeps a tag list without duplicates. Equality and
 * hashing use only id and deliveryPointIds. Nothing in this class assigns deliveryPointIds, so
 * places made by create compare by id alone.
 */
package se.belvato.models

import kotlin.jvm.JvmStatic
import se.belvato.helpers.ModelHelper
import se.belvato.models.enums.OrderTag

class BubblShop {

    @JvmField
    var id: Long? = null
    var coverPhoto: String? = null
    private var deliveryPointIds: List<String?>? = null
    var isActive: Boolean = false
    var name: String? = null
    @JvmField
    var picture: String? = null
    var type: String? = null
    var tags: ArrayList<OrderTag> = ArrayList()

    /**
     * Adding a tag that is already present does nothing, so each tag keeps its first position.
     */
    fun addTag(tag: OrderTag) {
        if (!tags.contains(tag)) {
            tags.add(tag)
        }
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false

        val place = o as BubblShop

        // Two null ids match; a null id never matches a non-null one.
        if (if (id != null) id != place.id else place.id != null) return false
        return if (deliveryPointIds != null) deliveryPointIds == place.deliveryPointIds else place.deliveryPointIds == null
    }

    override fun hashCode(): Int {
        var result = if (id != null && id != null) id.hashCode() else 0
        result = 31 * result + if (deliveryPointIds != null && deliveryPointIds != null) deliveryPointIds.hashCode() else 0
        return result
    }

    companion object {

        @JvmStatic
        fun create(shop: Shop): BubblShop {
            val place = BubblShop()
            if (shop.backgroundImage != null && shop.backgroundImage!!.url != null) {
                place.coverPhoto = shop.backgroundImage!!.url
            }
            place.id = shop.id
            // Concatenation always yields a non-null string, so a null shop name becomes the text
            // "null".
            place.name = "" + shop.name
            place.isActive = ModelHelper.shopIsActive(shop)

            if (shop.image != null && shop.image!!.url != null) {
                place.picture = shop.image!!.url
            }
            return place
        }
    }

}
