/*
 * An observable data-binding model wrapping one `Order` that supplies display strings and flags
 * for an order screen. Decisions about the QR layout and about showing an estimated time are taken
 * from `OrderListHelper`. `shop` is the only bindable property, and setting it notifies bound
 * views through `BR.shop`. Info methods choose their text by an integer `infoType` and return an
 * empty string when nothing applies.
 */
package se.belvato.orders

import android.content.Context

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import se.evvinor.pej.BR
import se.evvinor.pej.R
import se.belvato.models.Order
import se.belvato.models.Shop
import se.belvato.models.enums.DeliveryOption
import se.belvato.models.shared.Address

class OrderViewModel(var order: Order, var orderSelectListener: OrderSelectListener? = null) :
    BaseObservable() {

    /**
     * Computed once at construction, so reassigning `order` afterwards does not update it.
     */
    var isQRLayout = OrderListHelper.isQrLayout(order)

    var isHistory: Boolean = false

    /**
     * The setter notifies bindings so views refresh when the shop is loaded after the order.
     */
    @get:Bindable
    @set:Bindable
    var shop: Shop? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.shop)
        }


    /**
     * Returns `order.timeCreated`, while `estimatedTimeString` formats `order.timeRequested`. Both
     * return null unless the helper allows showing an estimated time.
     */
    fun estimatedTime(): Long? {
        return if (OrderListHelper.shouldShowEstimatedTime(order)) {
            order.timeCreated
        } else {
            null
        }
    }

    fun estimatedTimeString(context: Context): String? {

        return if (OrderListHelper.shouldShowEstimatedTime(order)) {
            String.format("%s: %s", context.getString(R.string.general_time),
                OrderListHelper.estimatedTimeString(order.timeRequested)
            )
        } else {
            null
        }
    }


    /**
     * Returns null if any of street, postal, city or country is missing. Example: a 45-character
     * street gives "street\npostal city country", while a shorter one gives "street, postal city
     * country".
     */
    fun formattedDeliveryAddress(address: Address?): String? {
        if (address == null || address.street == null || address.postal == null || address.city == null || address.country == null) {
            return null
        }

        val linebreak = if (address.street!!.length > 40) {
            "\n"
        } else {
            ", "
        }

        return String.format(
            "%s%s%s %s %s",
            address.street,
            linebreak,
            address.postal,
            address.city,
            address.country
        )
    }

    /**
     * Uses the last entry of `places`, and returns null when `places` itself is null.
     */
    fun getPlaceName(): String? {
        val orderPlaces = order.places ?: return null

        return orderPlaces[orderPlaces.size - 1].name

    }

    fun hasDeliveryAddress(): Boolean {
        return order.deliveryOption === DeliveryOption.intracity && order.deliveryAddress != null
    }

    /**
     * A zero fee or tip counts as absent, the same as null.
     */
    fun hasDeliveryFee(): Boolean {
        return order.deliveryFee != null && order.deliveryFee!! > 0L
    }

    fun hasMessage(): Boolean {
        return order.message != null && order.message!!.isNotEmpty()
    }

    fun hasTipAmount(): Boolean {
        return order.tipAmount != null && order.tipAmount!! > 0L
    }

    fun bottomButtonTitle(context: Context): String {
        return if (this.isHistory) {
            context.getString(R.string.send_receipt_order_button)
        } else {
            context.getString(R.string.general_close)
        }
    }

    /**
     * infoType 0 gives the verification, 1 the id, and 2 the creation time. Any other value, or
     * `isDetails` false, gives an empty string.
     */
    fun detailInfo(isDetails: Boolean, infoType: Int, context: Context): String {
        var info = ""
        if (isDetails) {
            if (infoType == 0) {
                info = "${context.getString(R.string.order_verification)}: ${order.verification}"
            } else if (infoType == 1) {
                info = "${context.getString(R.string.order_id_full_label)} ${order.id}"
            } else if (infoType == 2) {
                info = "${context.getString(R.string.time_requested_selector_date_and_time)}: ${dateAndTimeString(order.timeCreated)}"
            }


        }

        return info
    }

    /**
     * A null shop returns "" before `isDetails` is checked. Missing legal fields are formatted as
     * empty strings, and line breaks in the address format are replaced by spaces to keep the
     * address on one line.
     */
    fun legalInfo(isDetails: Boolean, shop: Shop?, infoType: Int, context: Context): String {
        var info = ""
        val shopData = shop ?: return ""
        if (isDetails) {
            if (infoType == 0) {
                info = shopData.legalEntity.name ?: ""
            } else if (infoType == 1) {
                val stringFormat = context.getString(R.string.shop_legal_entity_number)
                info = String.format(stringFormat, shopData.legalEntity.number ?: "")
            } else if (infoType == 2) {
                val stringFormat = context.getString(R.string.shop_legal_entity_vat)
                info = String.format(stringFormat, shopData.legalEntity.vatNumber ?: "")
            } else if (infoType == 3) {
                val address =
                    "${shopData.address.street}, ${shopData.address.postal} ${shopData.address.city}"

                val stringFormat = context.getString(R.string.shop_legal_entity_address)
                info =
                    String.format(
                        stringFormat.replace("\n", " "),
                        address
                    )
            }


        }

        return info
    }

    /**
     * Builds a new formatter on each call, using the default locale and time zone. The timestamp
     * is read as milliseconds since the epoch.
     */
    private fun dateAndTimeString(timestamp: Long): String {
        val simpleDateFormat = SimpleDateFormat(
            "yyyy-MM-dd HH:mm",
            Locale(Locale.getDefault().language, Locale.getDefault().country)
        )
        val timeInDate = Date(timestamp)
        return simpleDateFormat.format(timeInDate)
    }
}
