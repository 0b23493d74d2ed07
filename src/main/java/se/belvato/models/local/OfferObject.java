/*
 * Holds one offer as shown in the cart: the Offer, its saved and local UserOffer, a state from
 * OfferObjectType and, when known, the cart item it matches and its reduction. It converts to and
 * from JSON through the shared Jackson writer and reader. Both directions return null instead of
 * throwing when conversion fails.
 */
package se.belvato.models.local;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectReader;

import java.io.IOException;
import java.util.List;

import se.belvato.models.Item;
import se.belvato.models.Offer;
import se.belvato.models.UserOffer;
import se.belvato.services.core.JacksonObjectMapperConfig;

public class OfferObject {

    public OfferObjectType type;
    public Offer offer;
    public UserOffer savedUserOffer;
    public UserOffer localUserOffer;
    public CartItem matchingItem;
    public Long reduction;
    public List<Item> stampItems;

    public List<Item> rewardItems;

    // To create without matchingItem and reduction, use the other constructor
    public OfferObject(OfferObjectType type, Offer offer, UserOffer savedUserOffer,
                       UserOffer localUserOffer, CartItem matchingItem, Long reduction) {
        this.type = type;
        this.offer = offer;
        this.savedUserOffer = savedUserOffer;
        this.localUserOffer = localUserOffer;
        this.matchingItem = matchingItem;
        this.reduction = reduction;
    }

    /**
     * Used by Jackson when reading JSON; this constructor takes only the four named properties and
     * leaves matchingItem and reduction unset.
     */
    @JsonCreator
    public OfferObject(@JsonProperty("type") OfferObjectType type,
                       @JsonProperty("offer") Offer offer,
                       @JsonProperty("savedUserOffer") UserOffer savedUserOffer,
                       @JsonProperty("localUserOffer") UserOffer localUserOffer) {
        this.type = type;
        this.offer = offer;
        this.savedUserOffer = savedUserOffer;
        this.localUserOffer = localUserOffer;
    }


    public String toJson() {
        try {
            return JacksonObjectMapperConfig.objectWriterLocal().writeValueAsString(this);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }

        // Reached only when serialization fails, after the stack trace is printed.
        return null;
    }

    public static OfferObject fromJson(String src) {
        try {
            ObjectReader r = JacksonObjectMapperConfig.objectReader().forType(OfferObject.class);
            return r.readValue(src);
        } catch (IOException e) {
            Log.w("UserOffer", e.getMessage());
            e.printStackTrace();
            return null;
        }

    }


    //enum to keep track of unused/used/applied offers
    public enum OfferObjectType {
        uncharged,
        charged,
        applicable,
        applied
    }

}
