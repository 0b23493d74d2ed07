/*
 * Shop model holding profile text, images, location, legal details, delivery groups, and the
 * delivery, payment and service options on offer. Lookup methods walk deliveryGroups and each
 * group's points to find or count delivery points. Text getters resolve translations through I18n
 * with legacy fields as fallback. String setters turn raw lists into enums. trackingEquals needs a
 * matching id and a non-null, equal timeUpdated.
 */
package se.belvato.models;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import se.belvato.models.enums.DeliveryOption;
import se.belvato.models.enums.PaymentOption;
import se.belvato.models.enums.ServiceEnum;
import se.belvato.models.shared.Address;
import se.belvato.models.shared.FirestoreObject;
import se.belvato.models.shared.GeoPt;
import se.belvato.models.shared.ServingImage;
import se.belvato.services.core.I18n;
import se.belvato.services.utils.TrackingInterface;

public class Shop implements FirestoreObject, TrackingInterface<Shop> {
    /**
     * Radius in meters used by inLocationRange when the shop has no locationDistance of its own.
     */
    public static final double DEFAULT_SHOP_OPEN_DISTANCE = 200.0d;
    /**
     * getTermsAndConditionsUrl reads TERMS_TNC_KEY and getPrivacyPolicyUrl reads TERMS_DNP_KEY
     * from the terms map.
     */
    private static final String TERMS_TOS_KEY = "terms_of_service";
    private static final String TERMS_TNC_KEY = "terms_and_conditions";
    private static final String TERMS_DNP_KEY = "data_and_privacy_policy";

    public Long id;
    public String name;
    public String description;
    public String tagline;
    public ServingImage image;
    public ServingImage listImage;
    public ServingImage coverImage;
    public ServingImage landscapeImage;
    public ServingImage backgroundImage;
    public GeoPt location;
    public Address address;
    public DiscoverySettings discoverySettings;
    public List<PaymentOption> paymentOptions;
    // Legacy naming
    public String deliveryDescription;
    public String welcomeText;
    public String infoEmail;
    public String infoPhone;
    public String infoFacebook;
    public String infoWebsite;
    public String statementDescriptor;
    public Boolean active;
    /**
     * "public" is a Java keyword, so the JSON key is mapped onto a field with another name.
     */
    @JsonProperty("public")
    public Boolean publicProperty;
    public String uniqueName;
    public Long timeCreated;
    public Long timeUpdated;
    public String type;
    public List<Category> storefronts;
    public Map<String, String> terms;

    public List<DeliveryGroup> deliveryGroups;
    public List<ShopTimeInterval> timeIntervals;

    public List<DeliveryOption> deliveryOptions;
    public List<ServiceEnum> services;
    public List<String> currencies;
    public List<String> languages;

    // Translatable fields
    public Map<String, String> nameI18n;
    public Map<String, String> descriptionI18n;
    public Map<String, String> taglineI18n;
    public Map<String, String> taglineDisabledI18n;
    public Map<String, String> welcomeTextI18n;
    public Map<String, String> welcomeTextDisabledI18n;
    public Map<String, String> deliveryDescriptionI18n;

    public Boolean admin;
    public Long waveStoreId;

    public LegalEntity legalEntity;
    private boolean fromCache = false;

    /**
     * Implements Serializable, so instances can go through Java serialization.
     */
    public static class LegalEntity implements Serializable {
        public String name;
        public String number;
        public String vatNumber;
    }

    public static class ShopTimeInterval {
        public String id;
        public Week week;
    }

    @Override
    public boolean getFromCache() {
        return this.fromCache;
    }

    @Override
    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    @Override
    public void setStringId(String id) {
        // A non-decimal id makes Long.valueOf throw NumberFormatException.
        this.id = Long.valueOf(id);
    }

    public DeliveryGroup getDeliveryGroup(String groupId) {
        // Returns the first group whose id equals groupId, or null when none matches.
        // deliveryGroups and each group's id must be non-null here.
        Iterator<DeliveryGroup> iterator = deliveryGroups.iterator();

        while (iterator.hasNext()) {
            DeliveryGroup deliveryGroup = iterator.next();
            if (deliveryGroup.id.equals(groupId))
                return deliveryGroup;
        }

        return null;
    }

    public DeliveryPoint getDeliveryPoint(String pointId) {
        // Asks each group in turn, so a point id present in two groups resolves to the one in the
        // earlier group.
        Iterator<DeliveryGroup> iterator = deliveryGroups.iterator();

        while (iterator.hasNext()) {
            DeliveryGroup deliveryGroup = iterator.next();
            DeliveryPoint deliveryPoint = deliveryGroup.getPoint(pointId);
            if (deliveryPoint != null)
                return deliveryPoint;
        }

        return null;
    }

    public DeliveryPoint getDeliveryPoint(String groupId, String pointId) {
        Iterator<DeliveryGroup> iterator = deliveryGroups.iterator();

        while (iterator.hasNext()) {
            DeliveryGroup deliveryGroup = iterator.next();
            // A null groupId matches the first group; otherwise groups with other ids are skipped.
            if (groupId != null && !deliveryGroup.id.equals(groupId))
                continue;

            // Returns the first matching group's result even when it is null, without trying later
            // groups.
            return deliveryGroup.getPoint(pointId);
        }

        return null;
    }

    public int getDeliveryPointCount() {
        // Null groups give 0, and a group whose points list is null adds nothing.
        if (deliveryGroups == null)
            return 0;

        int counts = 0;

        Iterator<DeliveryGroup> groupIterator = deliveryGroups.iterator();
        while (groupIterator.hasNext()) {
            DeliveryGroup deliveryGroup = groupIterator.next();
            if (deliveryGroup.points != null)
                counts += deliveryGroup.points.size();
        }

        return counts;
    }

    public String getDeliveryDescription() {
        return I18n.translateI18nField(this.deliveryDescriptionI18n, this.deliveryDescription);
    }

    public String getDescription() {
        return I18n.translateI18nField(this.descriptionI18n, this.description);
    }

    public String getName() {
        return I18n.translateI18nField(this.nameI18n, this.name);
    }

    public String getPrivacyPolicyUrl() {
        return terms != null ? terms.get(TERMS_DNP_KEY) : null;
    }

    public String getTermsAndConditionsUrl() {
        return terms != null ? terms.get(TERMS_TNC_KEY) : null;
    }

    public String getWelcomeTextDisabled() {
        // Falls back to an empty string, where the other text getters fall back to a legacy field.
        return I18n.translateI18nField(this.welcomeTextDisabledI18n, "");
    }

    public Boolean hasDeliveryGroupService(String groupId, ServiceEnum service) {
        Iterator<DeliveryGroup> iterator = deliveryGroups.iterator();

        while (iterator.hasNext()) {
            DeliveryGroup deliveryGroup = iterator.next();

            // A group with this id but without the service does not end the search, so a later
            // group with the same id can still match.
            if (deliveryGroup.id.equals(groupId) && deliveryGroup.hasService(service)) {
                return true;
            }
        }

        return false;
    }

    public boolean hasDeliveryGroups() {
        return deliveryGroups != null && !deliveryGroups.isEmpty();
    }

    public boolean hasDeliveryOption(DeliveryOption deliveryOption) {
        return deliveryOptions != null && deliveryOptions.contains(deliveryOption);
    }

    public boolean hasMultipleDeliveryPoints() {
        // Stops as soon as a second point is seen, anywhere across groups. Example: two groups
        // with one point each give true, while a single group with one point gives false.
        if (deliveryGroups == null || deliveryGroups.isEmpty())
            return false;

        int counts = 0;

        Iterator<DeliveryGroup> groupIterator = deliveryGroups.iterator();
        while (groupIterator.hasNext()) {
            DeliveryGroup deliveryGroup = groupIterator.next();
            if (deliveryGroup.points != null) {
                Iterator<DeliveryPoint> pointIterator = deliveryGroup.points.iterator();

                while (pointIterator.hasNext()) {
                    pointIterator.next();
                    if (++counts > 1)
                        return true;
                }
            }
        }

        return false;
    }

    public boolean hasPaymentOption(PaymentOption paymentOption) {
        return paymentOptions != null && paymentOptions.contains(paymentOption);
    }

    public boolean hasService(ServiceEnum service) {
        return services != null && services.contains(service);
    }

    public boolean inLocationRange(int meters) {
        // A configured locationDistance wins, truncated to an int; otherwise 200 is used. The
        // bound is inclusive. Example: with no settings, 200 gives true and 201 gives false.
        int shopMaxDistance = discoverySettings != null && discoverySettings.locationDistance != null ?
                discoverySettings.locationDistance.intValue() : (int)DEFAULT_SHOP_OPEN_DISTANCE;
        return meters <= shopMaxDistance;
    }

    public void setDeliveryOptions(List<String> deliveryOptions) {
        // Converts raw strings through fromStrings; setPaymentOptions and setServices do the same
        // for their enums.
        this.deliveryOptions = DeliveryOption.fromStrings(deliveryOptions);
    }

    public void setPaymentOptions(List<String> paymentOptions) {
        this.paymentOptions = PaymentOption.fromStrings(paymentOptions);
    }

    public void setServices(List<String> services) {
        this.services = ServiceEnum.fromStrings(services);
    }

    @Override
    public boolean trackingEquals(Shop other) {
        // A null timeUpdated always yields false, so such shops never count as unchanged; id must
        // be non-null.
        return id.equals(other.id) &&
               timeUpdated != null &&
               timeUpdated.equals(other.timeUpdated);
    }
}
