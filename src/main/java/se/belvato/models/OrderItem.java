/*
 * Line item of an order, holding product, quantity, prices, status and chosen options, plus a back
 * link to its parent Order. Getters resolve the translated delivery message and the effective
 * delivery option. recycleDeposit scales the item's deposit by quantity.
 */
package se.belvato.models;

import com.fasterxml.jackson.annotation.JsonBackReference;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

import se.belvato.models.enums.DeliveryOption;
import se.belvato.models.enums.OrderItemStatus;
import se.belvato.services.core.I18n;
import se.belvato.services.utils.StrUtils;
import se.belvato.services.utils.TrackingKtKt;

public class OrderItem {
    public Long id;

    /**
     * Jackson fills this from the parent's managed items list when reading and leaves it out when
     * writing, so it is null for an item built outside that path.
     */
    @JsonBackReference
    public Order order;

    // Legacy name
    @JsonProperty("deliveryMessage")
    public String deliveryMessageLegacy;
    public Map<String, String> deliveryMessageI18n;

    public String itemKey;

    public String type;
    public String description;
    public Item item;
    public Long quantity;
    public Long total;
    public Long price;
    public String unit;
    public Long units;
    public OrderItemStatus status;
    public String reason;
    public DeliveryOption deliveryOption;

    /**
     * Joins the name of each chosen option with ", ".
     */
    public String formatOptions() {
        return StrUtils.join(", ", options, option -> option.name);
    }

    public Long originalQuantity;
    public Long originalUnits;
    public Map<String, String> metadata;

    public List<OrderItemOption> options;

    public String getDeliveryMessage() {
        // Reads the translated map and passes the legacy single string as the fallback.
        return I18n.translateI18nField(deliveryMessageI18n, deliveryMessageLegacy);
    }

    public void setDeliveryOption(String deliveryOption) {
        this.deliveryOption = DeliveryOption.fromString(deliveryOption, null);
    }

    public String formatPrice(String currency) {
        return Item.formatPrice(this.price, currency);
    }

    public String formatTotal(String currency) {
        return Item.formatPrice(this.total, currency);
    }

    public DeliveryOption getDeliveryOption() {
        // A take-away order forces take_away on every item; otherwise the item's own option is
        // used, or none when unset. Example: order take_away with a null item option gives
        // take_away, while no order and a null option gives none.
        return order != null && order.deliveryOption == DeliveryOption.take_away ?
                DeliveryOption.take_away : this.deliveryOption == null ? DeliveryOption.none : this.deliveryOption;
    }

    public OrderItemStatus getStatus() {
        return this.status;
    }

    public long recycleDeposit(String currency) {
        Long recycleDeposit = item.getRecycleDeposit(currency);

        // A null, zero or negative deposit counts as 0. Example: a deposit of 200 with quantity 3
        // gives 600.
        return recycleDeposit != null && recycleDeposit > 0 ?
                recycleDeposit * quantity : 0L;
    }

    public void setStatus(String status) {
        this.status = OrderItemStatus.fromString(status, null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OrderItem orderItem = (OrderItem) o;
        // Both the id and the parent order must match, so items with the same id in different
        // orders stay distinct; hashCode hashes the same pair.
        return TrackingKtKt.objectEquals(id, orderItem.id) && TrackingKtKt.objectEquals(order, orderItem.order);
    }

    @Override
    public int hashCode() {
        return TrackingKtKt.objectHash(id, order);
    }
}
