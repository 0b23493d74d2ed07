/*
 * Menu category model read from Firestore that also supports change tracking. equals and hashCode
 * compare id together with shopId. trackingEquals instead compares id, timeUpdated and the
 * contained items, so two equal categories can still count as changed. The localised name and
 * description are resolved through I18n from the translation maps and the plain fields.
 */
package se.belvato.models;

import java.util.List;
import java.util.Map;

import se.belvato.models.enums.CategoryLayoutEnum;
import se.belvato.models.shared.FirestoreObject;
import se.belvato.models.shared.ServingImage;
import se.belvato.services.core.I18n;
import se.belvato.services.utils.TrackingInterface;
import se.belvato.services.utils.TrackingKtKt;

public class Category implements FirestoreObject, TrackingInterface<Category> {
	public List<Long> categories;
	public ServingImage coverImage;
	public String description;
	public Map<String, String> descriptionI18n;
	public Long expire;
	public Boolean favorited;
	public Long id;
	public ServingImage image;
	public List<Integer> itemCategories;
	public Long itemCount;
	public List<String> itemTags;
	public List<Item> items;
	public CategoryLayoutEnum layout;
	public Map<String, String> nameI18n;
	public String nextPageToken;
	public ServingImage overviewImage;
	public Long shopId;
	public String title;
	public Long timeCreated;
	public Long timeUpdated;
	/**
	 * Records whether the instance was read from a cache; it defaults to false.
	 */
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
	public void setStringId(String stringId) {
		// Long.valueOf throws NumberFormatException for a non-numeric document id.
		this.id = Long.valueOf(stringId);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		Category category = (Category) o;
		return TrackingKtKt.objectEquals(id, category.id) &&
				TrackingKtKt.objectEquals(shopId, category.shopId);
	}

	@Override
	public int hashCode() {
		return TrackingKtKt.objectHash(id, shopId);
	}

	public String getDescription() {
		return I18n.translateI18nField(descriptionI18n, description);
	}

	public String getName() {
		// The plain fallback for the name is title; the class has no name field.
		return I18n.translateI18nField(nameI18n, title);
	}

	public void setLayout(String value) {
		this.layout = CategoryLayoutEnum.fromString(value, null);
	}

	@Override
	public boolean trackingEquals(Category that) {
		// Also compares the item lists, so a changed item marks the category as changed even when
		// its own timeUpdated is equal.
		return TrackingKtKt.longEquals(this.id, that.id)
			&& TrackingKtKt.longEquals(this.timeUpdated, that.timeUpdated)
			&& TrackingKtKt.trackingArrayEquals(this.items, that.items);
	}
}
