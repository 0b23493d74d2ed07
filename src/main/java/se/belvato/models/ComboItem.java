/*
 * A single selectable item inside a combo group. It implements OptionItemInterface with no age
 * limit and no description. getPrice prefers an entry from the prices map and otherwise falls back
 * to the base price. equals and hashCode use the string id alone, while trackingEquals also checks
 * timeUpdated.
 */
package se.belvato.models;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.util.Map;

import se.belvato.models.enums.ItemStatus;
import se.belvato.models.enums.MenuOptionItemType;
import se.belvato.models.local.OptionItemInterface;
import se.belvato.models.shared.ServingImage;
import se.belvato.services.core.I18n;
import se.belvato.services.utils.TrackingInterface;
import se.belvato.services.utils.TrackingKtKt;

public class ComboItem implements OptionItemInterface, Serializable, TrackingInterface<ComboItem> {
	public String id;
	public Integer maxQuantity;
	public String name;
	public Map<String, String> nameI18n;
	public Boolean precheck;
	public Long price;
	public Map<String, Long> prices;
	public MenuOptionItemType type;
	public ServingImage image;
	public ItemStatus status;
	public Long timeUpdated;
	public Long itemId;

	@Override
	public String getId() {
		return this.id;
	}

	@Override
	public Integer getAgeLimit() {
		return null;
	}

	@Override
	public Integer getMaxQuantity() {
		return this.maxQuantity;
	}

	@Override
	@JsonIgnore
	public String getName() {
		return I18n.translateI18nField(nameI18n, name);
	}

	@Override
	public Boolean getPrecheck() {
		return this.precheck;
	}

	@Override
	public Integer getPrice(String price) {
		// A key present in prices wins even when it maps to null; the method then returns null
		// without falling back to price.
		if (prices != null && prices.containsKey(price)) {
			Long p = prices.get(price);
			return p == null ? null : p.intValue();
		}
		// The base price is used only when positive, so 0 or a negative value gives null. For
		// example, with prices {a: 500} and price 300, getPrice("a") returns 500 and getPrice("b")
		// returns 300.
		if (this.price != null && this.price > 0) {
			return this.price.intValue();
		}
		return null;
	}

	@Override
	public MenuOptionItemType getType() {
		return this.type;
	}

	@Override
	public String getDescription() {
		return null;
	}

	@Override
	public ItemStatus getStatus() {
		return this.status;
	}

	@Override
	public boolean trackingEquals(ComboItem that) {
		return TrackingKtKt.stringEquals(this.id, that.id)
			&& TrackingKtKt.longEquals(this.timeUpdated, that.timeUpdated);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		ComboItem comboItem = (ComboItem) o;
		return TrackingKtKt.objectEquals(id, comboItem.id);
	}

	@Override
	public int hashCode() {
		return TrackingKtKt.objectHash(id);
	}
}
