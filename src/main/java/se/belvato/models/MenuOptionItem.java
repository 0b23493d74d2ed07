/*
 * A single choice inside a MenuOptionGroup, exposed through OptionItemInterface. Name and
 * description are localized via I18n with the plain fields passed as the second argument.
 * getStatus defaults to for_sale when no status is set, and getPrice resolves a per-currency price
 * narrowed to Integer. Identity is the id, and trackingEquals adds timeUpdated. clone is a shallow
 * copy sharing the maps.
 */
package se.belvato.models;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.util.Map;

import se.belvato.models.enums.ItemStatus;
import se.belvato.models.enums.MenuOptionItemType;
import se.belvato.models.local.OptionItemInterface;
import se.belvato.services.core.I18n;
import se.belvato.services.utils.TrackingInterface;
import se.belvato.services.utils.TrackingKtKt;

public class MenuOptionItem implements Cloneable, OptionItemInterface, Serializable, TrackingInterface<MenuOptionItem> {
    public String id;
    public MenuOptionItemType type;
    public String name;
    //used instead of name
    public Map<String, String> nameI18n;
    public String description;
    //used instead of description
    public Map<String, String> descriptionI18n;
    public Long price;
    public Map<String, Long> prices;
    public Integer maxQuantity;
    public Long itemId;
    public Long timeUpdated;
    public Boolean precheck;
    public Integer ageLimit;
    public ItemStatus status;

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public Integer getAgeLimit() {
        return this.ageLimit;
    }

    @JsonIgnore
    @Override
    public String getDescription() {
        return I18n.translateI18nField(descriptionI18n, description);
    }

    @Override
    public Integer getMaxQuantity() {
        return this.maxQuantity;
    }

    @JsonIgnore
    @Override
    public String getName() {
        return I18n.translateI18nField(nameI18n, name);
    }

    @Override
    public ItemStatus getStatus() {
        // A missing status counts as for_sale, so callers never receive null.
        return status == null ? ItemStatus.for_sale : status;
    }

    @Override
    public Boolean getPrecheck() {
        return precheck;
    }

    @Override
    public Integer getPrice(String currencyCode) {
        // This rule differs from Item.getPrice. When the currency key exists but maps to null, the
        // single price is not consulted and null is returned. For example, prices {"SEK": null}
        // with price 500 gives null for "SEK".
        if (prices != null && prices.containsKey(currencyCode)) {
            Long priceL = prices.get(currencyCode);
            if (priceL != null)
                return priceL.intValue();
        } else if (price != null && price > 0) {
            return price.intValue();
        }
        return null;
    }

    @Override
    public MenuOptionItemType getType() {
        return this.type;
    }

    /**
     * Unlike the group, no nested lists are compared. Id and timeUpdated fully define the tracked
     * state.
     */
    @Override
    public boolean trackingEquals(MenuOptionItem right) {
        return TrackingKtKt.stringEquals(id, right.id)
                && TrackingKtKt.longEquals(timeUpdated, right.timeUpdated);
    }

    /**
     * A shallow copy: prices and the I18n maps stay shared with the original.
     */
    @Override
    public MenuOptionItem clone() throws CloneNotSupportedException {
        return (MenuOptionItem) super.clone();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MenuOptionItem right = (MenuOptionItem) o;
        return TrackingKtKt.objectEquals(id, right.id);
    }

    @Override
    public int hashCode() {
        return TrackingKtKt.objectHash(id);
    }
}
