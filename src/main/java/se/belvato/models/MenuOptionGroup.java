/*
 * Option group for a menu item, such as a set of choices with minimum, included and maximum
 * quantities. It is exposed through OptionGroupInterface, so callers read the group through
 * getters, with names localized via I18n and included values resolved per currency. Identity is
 * the id alone, while trackingEquals also compares timeUpdated and each contained MenuOptionItem's
 * tracking state, so a change inside any option counts as an update. clone is shallow: the copy
 * shares list, nameI18n and includedValues with the original.
 */
package se.belvato.models;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import se.belvato.models.enums.MenuOptionGroupStatus;
import se.belvato.models.enums.MenuOptionGroupType;
import se.belvato.models.local.OptionGroupInterface;
import se.belvato.models.local.OptionItemInterface;
import se.belvato.models.shared.FirestoreObject;
import se.belvato.services.core.I18n;
import se.belvato.services.utils.TrackingInterface;
import se.belvato.services.utils.TrackingKtKt;

public class MenuOptionGroup implements Cloneable, FirestoreObject, OptionGroupInterface, Serializable, TrackingInterface<MenuOptionGroup> {
    public Long definedIn;
    public String id;
    public String name;
    //used instead of name
    public Map<String, String> nameI18n;
    public Long shopId;
    public Integer minimumRequiredQuantity;
    public Integer includedQuantity;
    public Integer maxQuantity;
    public MenuOptionGroupType type;
    public MenuOptionGroupStatus status;
    public Long timeUpdated;
    public List<MenuOptionItem> list;
    public Map<String, Long> includedValues;

    private boolean fromCache = false;

    @Override
    public boolean getFromCache() {
        return fromCache;
    }

    @Override
    public void setStringId(String id) {
        this.id = id;
    }

    @Override
    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public Integer getIncludedQuantity() {
        return this.includedQuantity;
    }

    @Override
    public Integer getIncludedValue(String currencyCode) {
        // Returns null for a null currency, a missing map, or an absent or null entry. Otherwise
        // the Long is narrowed with intValue, so values outside int range wrap.
        if (currencyCode != null && includedValues != null && includedValues.get(currencyCode) != null)
            return includedValues.get(currencyCode).intValue();
        return null;
    }

    @Override
    public List<? extends OptionItemInterface> getList() {
        return this.list;
    }

    @Override
    public String getName() {
        return I18n.translateI18nField(nameI18n, name);
    }

    @Override
    public Integer getMaxQuantity() {
        return this.maxQuantity;
    }

    @Override
    public Integer getMinimumQuantity() {
        return this.minimumRequiredQuantity;
    }

    @Override
    public MenuOptionGroupStatus getStatus() {
        return this.status;
    }

    @Override
    public MenuOptionGroupType getType() {
        return this.type;
    }

    /**
     * trackingArrayEquals compares the option lists, so a group with an unchanged timeUpdated
     * still differs if any option's id or timeUpdated changed.
     */
    @Override
    public boolean trackingEquals(MenuOptionGroup right) {
        return TrackingKtKt.stringEquals(id, right.id)
                && TrackingKtKt.longEquals(timeUpdated, right.timeUpdated)
                && TrackingKtKt.trackingArrayEquals(list, right.list);
    }

    /**
     * Object.clone copies fields only, so mutating the cloned list or maps also changes the
     * original.
     */
    @Override
    public MenuOptionGroup clone() throws CloneNotSupportedException {
        return (MenuOptionGroup) super.clone();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MenuOptionGroup right = (MenuOptionGroup) o;
        // Equality and hashing use only id, so two snapshots of one group at different update
        // times are equal.
        return TrackingKtKt.objectEquals(id, right.id);
    }

    @Override
    public int hashCode() {
        return TrackingKtKt.objectHash(id);
    }
}
