/*
 * Order model holding one customer order: its items, shops, money amounts, status, timestamps and
 * payment details. It turns raw values into display and comparison forms. Amounts are formatted
 * through Item.formatPrice with the order currency, or SEK when none is set. String setters turn
 * incoming strings into the status, delivery and payment enums. Equality and hashing use only the
 * id. trackingEquals also compares status and timeUpdated, so two copies of one order can be equal
 * yet still differ when tracked.
 */
package se.belvato.models;

import android.content.Context;
import android.util.Base64;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonManagedReference;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import se.belvato.models.enums.DeliveryOption;
import se.belvato.models.enums.OrderStatus;
import se.belvato.models.enums.PaymentOption;
import se.belvato.models.responses.PromoResponse;
import se.belvato.models.shared.Address;
import se.belvato.models.shared.FirebaseRtdbObject;
import se.belvato.models.shared.FirestoreObject;
import se.belvato.services.utils.StrUtils;
import se.belvato.services.utils.TrackingInterface;
import se.belvato.services.utils.TrackingKtKt;

public class Order implements FirestoreObject, FirebaseRtdbObject, TrackingInterface<Order> {
    public Long id;
    public User customer;
    public Long customerId;

    public String vippsMessage;

    /**
     * Jackson writes this list as the forward side of the pair. When reading, it fills each
     * OrderItem's back-referenced order field with this order instead of writing it out, which
     * keeps serialization from looping.
     */
    @JsonManagedReference
    public List<OrderItem> items;
    public List<Shop> shops;
    public Shop shop;

    public List<String> placeIds;
    public List<Long> shopIds;
    public List<OrderOffer> offers;

    public Long tax;
    public Long tipAmount;
    public Integer originalTipAmount;
    public Long deliveryFee;
    public Long promoReduction;
    public Long total;
    public Long originalTotal;
    public String currency;
    public Address deliveryAddress;

    public String businessEntityId;
    public PromoResponse promo;

    public String qr;
    public DeliveryOption deliveryOption;

    public Integer partySize;

    public PaymentOption paymentOption;
    public String table;
    public String layout;
    public OrderStatus status;
    public Boolean partialAccepted;
    public Long timeCreated;
    public Long timeExpected;
    public Long timeRequested;
    public Long timeConfirmed;
    public Long timeUpdated;
    public Long timeFinal;
    public Map<String, Object> metadata;
    public String secret;
    public String colorStart;
    public String colorEnd;
    public List<StatusHistoryItem> statusHistory;
    public String paymentIntentSecret;
    public String message;
    public BankIdResponse bankId;
    public String vippsPaymentUrl;
    public String swishPaymentRequestToken;
    public List<PlaceSpec> places;
    public String eventId;
    public Long verification;

    public List<PosReceipt> receipts;
    public List<PosReceipt> refunds;
    public Long totalBeforeRefund;

    public Long oracleGnlToken;
    public String errorMessage;

    /**
     * Changed only through setFromCache, so it stays false for an order built any other way.
     */
    private boolean fromCache = false;

    public static class StatusHistoryItem {
        public Long timestamp;
        public OrderStatus status;
        public Long shopId;

        /**
         * Converts the raw status string with OrderStatus.fromString, passing null as the second
         * argument.
         */
        public void setStatus(String status) {
            this.status = OrderStatus.fromString(status, null);
        }
    }

    @Override
    public boolean getFromCache() {
        return this.fromCache;
    }

    @Override
    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    @Override
    public void setStringId(String id) {
        // The id is stored as a Long, so a string that is not a decimal number makes Long.valueOf
        // throw NumberFormatException.
        this.id = Long.valueOf(id);
    }

    /**
     * Every format method goes through this, so a missing currency still yields a priced string,
     * in SEK.
     */
    private String getCurrencyOrDefault() {
        return currency == null ? "SEK" : currency;
    }

    public String formatDeliveryFee() {
        return Item.formatPrice(deliveryFee, getCurrencyOrDefault());
    }

    public String formatTax() {
        return Item.formatPrice(tax, getCurrencyOrDefault());
    }

    public String formatTip() {
        return Item.formatPrice(tipAmount, getCurrencyOrDefault());
    }

    public String formatTotal() {
        return Item.formatPrice(total, getCurrencyOrDefault());
    }

    @JsonIgnore
    public String getShopNames() {
        // Null, not an empty string, signals that there are no shops to name.
        if (shops == null || shops.isEmpty())
            return null;

        // Collects each shop's name in list order; a shop without a name adds a null entry.
        List<String> joins = new ArrayList<>(shops.size());
        Iterator<Shop> iterator = shops.iterator();
        while (iterator.hasNext()) {
            Shop shop = iterator.next();
            joins.add(shop.name);
        }

        // Hands ", " and " & " to StrUtils.join as the two separators.
        return StrUtils.join(", ", " & ", joins);
    }

    public String getTotalFormatted() {
        return Item.formatPrice(this.total, getCurrencyOrDefault());
    }

    public String getTranslatedStatus(Context context) {
        // An order with no status yields an empty string rather than null.
        return status != null ? status.getTranslated(context) : "";
    }

    public byte[] qrBytes() {
        // A missing QR payload gives null instead of an empty array.
        if (qr == null)
            return null;
        // Flag 0 is Base64.DEFAULT; malformed input makes decode throw IllegalArgumentException.
        return Base64.decode(qr, 0);
    }

    public void setDeliveryOption(String deliveryOption) {
        this.deliveryOption = DeliveryOption.fromString(deliveryOption, null);
    }

    public void setPaymentOption(String paymentOption) {
        this.paymentOption = PaymentOption.fromString(paymentOption, null);
    }

    public void setStatus(String status) {
        this.status = OrderStatus.fromString(status, null);
    }


    /*
     * TrackingInterface<Order>
     */

    @Override
    public boolean trackingEquals(Order other) {
        // A matching id is not enough: a change in status or timeUpdated makes two snapshots of
        // the same order not tracking-equal.
        return TrackingKtKt.longEquals(this.id, other.id) &&
                this.status == other.status &&
                TrackingKtKt.longEquals(this.timeUpdated, other.timeUpdated);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Order order = (Order) o;
        // Only the id decides equality, so differences in other fields are ignored; hashCode uses
        // the same id to stay consistent with this.
        return TrackingKtKt.objectEquals(id, order.id);
    }

    @Override
    public int hashCode() {
        return TrackingKtKt.objectHash(id);
    }
}
