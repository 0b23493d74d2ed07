/*
 * Combo option group model from Firestore, exposed to option-picking code through
 * OptionGroupInterface. Its selectable items are in list, and includedQuantity and includedValues
 * are passed through to callers. The class stores no minimum quantity or status, so those getters
 * return null. equals and hashCode use only the string id, while trackingEquals also compares
 * timeUpdated and the item list to detect changes.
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

public class ComboGroup implements FirestoreObject, OptionGroupInterface, Serializable, TrackingInterface<ComboGroup> {
	public Long definedIn;
	public String id;
	public Integer includedQuantity;
	/**
	 * Keyed by string; getIncludedValue narrows the stored values to int.
	 */
	public Map<String, Long> includedValues;
	public List<ComboItem> list;
	public Integer maxQuantity;
	public String name;
	public Map<String, String> nameI18n;
	public Long shopId;
	public Long timeUpdated;
	public MenuOptionGroupType type;
	private boolean fromCache = false;

	@Override
	public boolean getFromCache() {
		return fromCache;
	}

	@Override
	public void setFromCache(boolean fromCache) {
		this.fromCache = fromCache;
	}

	@Override
	public void setStringId(String s) {
		this.id = s;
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
	public Integer getIncludedValue(String v) {
		// Stored Long values are narrowed to int. The result is null when v is null, the map is
		// null, or v maps to no value.
		if (v != null && includedValues != null && includedValues.get(v) != null) {
			return includedValues.get(v).intValue();
		}
		return null;
	}

	@Override
	public Integer getMinimumQuantity() {
		// Returns null because the group stores no minimum quantity field.
		return null;
	}

	@Override
	public List<? extends OptionItemInterface> getList() {
		return this.list;
	}

	@Override
	public String getName() {
		return I18n.translateI18nField(this.nameI18n, this.name);
	}

	@Override
	public Integer getMaxQuantity() {
		return this.maxQuantity;
	}

	@Override
	public MenuOptionGroupStatus getStatus() {
		// Returns null because the group stores no status field.
		return null;
	}

	@Override
	public MenuOptionGroupType getType() {
		return this.type;
	}

	@Override
	public boolean trackingEquals(ComboGroup that) {
		// Checks the items through their own trackingEquals, so an item's timeUpdated change
		// counts as a group change.
		return TrackingKtKt.stringEquals(this.id, that.id)
			&& TrackingKtKt.longEquals(this.timeUpdated, that.timeUpdated)
			&& TrackingKtKt.trackingArrayEquals(this.list, that.list);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		ComboGroup comboGroup = (ComboGroup) o;
		// Two groups with the same id are equal even when timeUpdated or list differ; use
		// trackingEquals to detect content changes.
		return TrackingKtKt.objectEquals(id, comboGroup.id);
	}

	@Override
	public int hashCode() {
		return TrackingKtKt.objectHash(id);
	}
}
