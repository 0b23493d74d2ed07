/*
 * Reward attached to an Offer: its type, target items, and caps either per currency or as one
 * value. The null-safe accessors create and store empty lists, so later reads see the same mutable
 * instance.
 */
package se.belvato.models;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import se.belvato.models.enums.OfferRewardType;

public class OfferReward {
    protected static final Logger log = Logger.getLogger(OfferReward.class.getName());

    public OfferRewardType type;
    public List<String> itemKeys;
    public List<Long> itemIds;
    public Long maxValue;
    public Map<String, Long> maxValues;
    public Map<String, String> nameI18n;
    public Long discountPercentage;

    /**
     * A per-currency entry wins. Otherwise the single maxValue is returned, which may itself be
     * null. The Android Log.d call writes the chosen value under tag "MAXVAL".
     */
    public Long getMaxValue(final String currencyCode) {
        if (maxValues != null && maxValues.containsKey(currencyCode)) {
            Log.d("MAXVAL", maxValues.get(currencyCode).toString());
            return maxValues.get(currencyCode);
        }
        return maxValue;
    }

    /**
     * Lazily assigns an empty list to the field, so after the first call itemIds is never null and
     * additions persist on the reward.
     */
    public List<Long> itemIdsNullSafe() {
        if (this.itemIds == null)
            this.itemIds = new ArrayList<>();
        return this.itemIds;
    }

    public List<String> itemKeysNullSafe() {
        if (this.itemKeys == null)
            this.itemKeys = new ArrayList<>();
        return this.itemKeys;
    }

    /**
     * Incoming text is parsed with the one-argument OfferRewardType.fromString.
     */
    public void setType(final String type) {
        this.type = OfferRewardType.fromString(type);
    }

}
