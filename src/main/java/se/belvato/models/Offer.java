/*
 * Firestore-backed offer with its shops, items, timing, goal and reward. Localized name and
 * description come from I18n single-argument lookups. rewardItemKeys picks which item keys the
 * reward applies to based on the reward type.
 */
package se.belvato.models;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import se.belvato.models.enums.OfferRewardType;
import se.belvato.models.enums.OfferTypes;
import se.belvato.models.shared.FirestoreObject;
import se.belvato.services.core.I18n;

public class Offer implements FirestoreObject {
    public Long id;
    public String code;
    public List<Long> shopIds;
    public List<String> itemKeys;
    public List<Long> itemIds;
    public OfferTypes type;

    public Long charges;

    public Long timeSpan;
    public Long timeCreated;
    public Long timeBegin;
    public Long timeEnd;

    public Long showAfter;

    public Map<String, String> nameI18n;
    public Map<String, String> descriptionI18n;

    public Long goal;
    public OfferReward reward;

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
    public void setStringId(String id) {
        this.id = Long.valueOf(id);
    }

    public String getDescription() {
        return I18n.translateI18nField(descriptionI18n);
    }

    public String getName() {
        return I18n.translateI18nField(nameI18n);
    }

    /**
     * With no reward, returns a new empty list. free_item_same returns this offer's own itemKeys
     * list, which can be null. free_item_other returns the reward's list, which is created if
     * absent. Every other type returns a new empty list.
     */
    public List<String> rewardItemKeys() {
        if(reward == null)
            return new ArrayList<>(0);
        if(reward.type == OfferRewardType.free_item_same) {
            // The live field is returned, so changes to the result change the offer.
            return itemKeys;
        } else if(OfferRewardType.free_item_other == reward.type) {
            return reward.itemKeysNullSafe();
        }
        return new ArrayList<>(0);
    }
}
