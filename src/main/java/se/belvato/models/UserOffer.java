/*
 * UserOffer is a user's instance of an Offer, with its time window and counters for charges,
 * stamps and uses. It implements FirestoreObject through a cache flag and a string-id setter.
 */
package se.belvato.models;

import se.belvato.models.shared.FirestoreObject;

public class UserOffer implements Cloneable, FirestoreObject{

    public Long id;

    public Offer offer;

    public Long timeCreated;
    public Long timeStart;
    public Long timeEnd;

    public Long charges;
    public Long stamps;

    public Long used;

    /**
     * Defaults to false, so a newly built object counts as not loaded from cache until
     * setFromCache says otherwise.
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

    /**
     * The id must be a decimal number; Long.valueOf throws NumberFormatException for anything
     * else.
     */
    @Override
    public void setStringId(String id) {
        this.id = Long.valueOf(id);
    }

    /**
     * Object.clone copies fields shallowly, so the clone shares the same Offer instance.
     */
    @Override
    public UserOffer clone() throws CloneNotSupportedException {
        UserOffer clone;
        clone = (UserOffer) super.clone();

        return clone;
    }
}
