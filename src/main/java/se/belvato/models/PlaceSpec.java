/*
 * Describes a place where orders can be served: its delivery option, services, payment options,
 * seating, pricing and translatable texts. Getters resolve the translatable maps through I18n.
 * Only getName has a legacy string to fall back on. String setters turn raw values into enums.
 * trackingEquals treats two specs as unchanged when both id and timeUpdated match.
 */
package se.belvato.models;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

import se.belvato.models.enums.DeliveryOption;
import se.belvato.models.enums.PaymentOption;
import se.belvato.models.enums.ServiceEnum;
import se.belvato.models.shared.FirestoreObject;
import se.belvato.models.shared.ServingImage;
import se.belvato.services.core.I18n;
import se.belvato.services.utils.TrackingInterface;
import se.belvato.services.utils.TrackingKtKt;

public class PlaceSpec implements FirestoreObject, TrackingInterface<PlaceSpec> {
    public String id;
    public DeliveryOption option;
    public List<ServiceEnum> services;
    public List<String> children;
    public Integer seats;
    public Integer count;
    public List<PaymentOption> paymentOptions;
    public String orderLayout;
    public Integer minPartySize;
    public Boolean root;
    public String status;

    // New naming
    public Map<String, String> nameI18n;
    public Map<String, String> disabledDescriptionI18n;
    public Map<String, String> descriptionI18n;
    public Map<String, String> orderPlacedMessageI18n;
    public Map<String, String> rangePrefixI18n;
    public Map<String, String> rangeSuffixI18n;
    public List<Map<String, String>> customNamesI18n;

    // Old naming
    @JsonProperty("name")
    public String nameLegacy;

    public String rangeStart;
    public String rangeEnd;
    public List<String> requiredFields;
    public Boolean splittable;
    public Integer splittingCost;
    public Boolean joinable;
    public Integer joiningCost;

    public ServingImage coverImage;
    public ServingImage landscapeImage;

    public List<DeliveryPrice> pricing;
    public Boolean nestedCategories;
    public Long timeUpdated;
    public Long upsellCategory;
    public Long preOrderDays;

    public List<GuideInfoLink> guideInfoLinks;

    /**
     * False by default and changed only through setFromCache.
     */
    private boolean fromCache = false;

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
        this.id = id;
    }

    public String getName() {
        return I18n.translateI18nField(nameI18n, nameLegacy);
    }

    public String getDisabledDescription() {
        // Unlike getName, no legacy string is passed here, so only the map is consulted;
        // getDescription and getOrderPlacedMessage work the same way.
        return I18n.translateI18nField(disabledDescriptionI18n);
    }

    public String getDescription() {
        return I18n.translateI18nField(descriptionI18n);
    }

    public String getOrderPlacedMessage() {
        return I18n.translateI18nField(orderPlacedMessageI18n);
    }

    public boolean isEnabled() {
        // Putting the constant first makes a null status return false rather than throw. Any other
        // value, including "Enabled" with a capital letter, counts as disabled.
        return "enabled".equals(status);
    }

    public void setOption(String option) {
        // Converts the raw string with DeliveryOption.fromString, passing null as the second
        // argument.
        this.option = DeliveryOption.fromString(option, null);
    }

    public void setServices(List<String> services) {
        // Converts the raw service strings to ServiceEnum values through fromStrings.
        this.services = ServiceEnum.fromStrings(services);
    }



    @Override
    public boolean trackingEquals(PlaceSpec other) {
        // No other field is compared, so an edit that leaves timeUpdated unchanged is not seen as
        // a change.
        return TrackingKtKt.stringEquals(this.id, other.id) &&
                TrackingKtKt.longEquals(this.timeUpdated, other.timeUpdated);
    }
}
