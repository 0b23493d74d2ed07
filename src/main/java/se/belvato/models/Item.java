/*
 * Sellable item model that is read from Firestore and JSON and compared for change tracking.
 * Prices are kept in the lowest denomination, either per currency in prices or as a single
 * fallback price. The static formatters turn those integers into localized currency strings or
 * plain edit-text values. Equality and hashing use only the composite key "shopId-itemId", while
 * trackingEquals also compares timeUpdated to detect updates. fromKey rebuilds a minimal Item from
 * such a key.
 */
package se.belvato.models;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;
import java.util.Map;

import se.belvato.models.enums.DeliveryOption;
import se.belvato.models.enums.ItemStatus;
import se.belvato.models.enums.ItemType;
import se.belvato.models.shared.FirestoreObject;
import se.belvato.models.shared.ServingImage;
import se.belvato.services.core.Config;
import se.belvato.services.core.I18n;
import se.belvato.services.utils.TrackingInterface;
import se.belvato.services.utils.TrackingKtKt;

public class Item implements FirestoreObject, Serializable, TrackingInterface<Item> {

    /**
     * Per-entry override stored in timeIntervalMap. Only a status is carried, parsed from a string
     * through ItemStatus.fromString.
     */
    public static class ItemOverride implements Serializable {
        // may be null
        public ItemStatus status;

        public void setStatus(final String status) {
            this.status = ItemStatus.fromString(status, null);
        }
    }

    public Long itemId;

    public String description;
    @JsonProperty("title")
    public String titleLegacy;
    //map based versions of fields, should be used
    public Map<String, String> nameI18n;
    public Map<String, String> descriptionI18n;

    public Long shopId;
    public Long offerId;
    //may be null
    public Long price;

    // if set, the tax for this item is calculated in basis points as
    // price_of_item - ( 10000 * price_of_item / ( rate + 10000 ) ), see calcTax()
    public Integer taxRate;

    // The minimum age to comsume the item (mainly used for automatic age checks)
    public Integer ageLimit;

    //may be null, then price is used!
    public Map<String, Long> prices;
    public Map<String, Long> recycleDeposits;
    public List<DeliveryOption> delivery;

    public ItemType type;
    public ItemStatus status;
    public List<ServingImage> images;
    public List<String> deliveryGroupsFilter;
    public Long timeUpdated;
    // the time in which they where crated
    @JsonIgnore
    public Long timeCreated;
    public List<Long> categoryIds;
    public List<Long> containerIds;
    public List<Long> upsellCategories;
    public List<String> barcodes;
    public List<String> eventIds;
    //weather it is piece, kg or liter etc.
    public String unit;
    public String priceUnit;
    /**
     * This id will be used to track the last updates of the item
     */
    public String key;
    @JsonIgnore
    public String account;

    @JsonIgnore
    public List<String> overrideDeliveryOptions;
    public List<String> menuOptionGroups;
    public Map<String, Object> metadata;
    @JsonIgnore
    public List<String> tags;
    @JsonIgnore
    public Double rank;
    @JsonIgnore
    public String workTag;
    @JsonIgnore
    public String pricePrefix;
    @JsonIgnore
    public Long beforeDiscount;
    public Map<String, ItemOverride> timeIntervalMap;

    public static String formatPrice(Integer priceInLowestDenomination, String currencyCode) {
        if (priceInLowestDenomination == null)
            return null;
        return formatPrice(Long.valueOf(priceInLowestDenomination.intValue()), currencyCode);
    }

    // e.g. 199 formatted as 1.99 with the currency symbol of the given currency
    public static String formatPrice(Long priceInLowestDenomination, String currencyCode) {
        // Returns null rather than throwing for a missing amount or currency. Currency.getInstance
        // still throws for an unknown code.
        if (priceInLowestDenomination == null || currencyCode == null || currencyCode.isEmpty())
            return null;
        // Java's remainder keeps the sign, so -150 gives -50. Any non-zero remainder, negative or
        // positive, selects the two-decimal branch.
        long remainInLowestDenomination = priceInLowestDenomination % 100;
        NumberFormat format = NumberFormat.getCurrencyInstance(Config.pejConfig().getLocale());
        Currency currency = Currency.getInstance(currencyCode);
        format.setCurrency(currency);

        // Only adjusted when the locale format puts the symbol before the number, shown by a
        // non-empty positive prefix. A multi-character symbol gets a trailing space, a single
        // character none, and the suffixes are cleared. Formats with the symbol after the number
        // are left as the locale defines them.
        if (format instanceof DecimalFormat) {
            DecimalFormat df = (DecimalFormat) format;
            String symbol = currency.getSymbol();
            if (df.getPositivePrefix().length() > 0) {
                if (symbol.length() > 1) {
                    df.setPositivePrefix(symbol + " ");
                    df.setNegativePrefix(symbol + " -");
                } else {
                    df.setPositivePrefix("" + symbol);
                    df.setNegativePrefix(symbol + "-");
                }

                df.setPositiveSuffix("");
                df.setNegativeSuffix("");
            }
        }
        // Whole amounts drop decimals and fractional ones show two. With the symbol in front, 200
        // becomes "2" with the symbol and 199 becomes "1.99" with the symbol, using the locale's
        // separators.
        if (remainInLowestDenomination == 0) {
            format.setMaximumFractionDigits(0);
            format.setMinimumFractionDigits(0);
            // Integer division is exact here because the remainder is zero.
            return format.format(priceInLowestDenomination / 100);
        } else {
            format.setMaximumFractionDigits(2);
            format.setMinimumFractionDigits(2);
            return format.format(priceInLowestDenomination / 100.0);
        }
    }

    /**
     * @param removeSpaces              removes any unicode spaces from the formatted price
     */
    public static String formatPriceForceDecimals(Long priceInLowestDenomination, String currencyCode, boolean removeSpaces) {
        // Same null handling and prefix rules as formatPrice, except that a multi-character symbol
        // also gets no space.
        if (priceInLowestDenomination == null || currencyCode == null || currencyCode.isEmpty())
            return null;
        long remainInLowestDenomination = priceInLowestDenomination % 100;
        NumberFormat format = NumberFormat.getCurrencyInstance(Config.pejConfig().getLocale());
        Currency currency = Currency.getInstance(currencyCode);
        format.setCurrency(currency);

        if (format instanceof DecimalFormat) {
            DecimalFormat df = (DecimalFormat) format;
            String symbol = currency.getSymbol();
            if (df.getPositivePrefix().length() > 0) {
                if (symbol.length() > 1) {
                    df.setPositivePrefix("" + symbol);
                    df.setNegativePrefix(symbol + "-");
                } else {
                    df.setPositivePrefix("" + symbol);
                    df.setNegativePrefix(symbol + "-");
                }

                df.setPositiveSuffix("");
                df.setNegativeSuffix("");
            }
        }
        // Both branches force two fraction digits, so 100 formats as 1.00 and 199 as 1.99. The
        // branch only decides whether a long or a double is passed to the formatter.
        if (remainInLowestDenomination == 0) {
            format.setMaximumFractionDigits(2);
            format.setMinimumFractionDigits(2);
            long wholeInLargestDenomination = priceInLowestDenomination / 100;
            // \p{Z} matches every Unicode separator, including no-break spaces that some locales
            // insert between symbol and digits.
            return removeSpaces ? format.format(wholeInLargestDenomination).replaceAll("\\p{Z}", "") : format.format(wholeInLargestDenomination);
        } else {
            format.setMaximumFractionDigits(2);
            format.setMinimumFractionDigits(2);
            double wholeWithinLargestDenomination = priceInLowestDenomination / 100.0;
            return removeSpaces ? format.format(wholeWithinLargestDenomination).replaceAll("\\p{Z}", "") : format.format(wholeWithinLargestDenomination);
        }
    }

    // e.g. 199 formatted for user input as 1.99
    public static String formatPriceForEditText(Long priceInLowestDenomination) {
        // Locale-free output for input fields. The remainder is taken as an absolute value, and
        // the sign is added separately because the whole part can be 0.
        if (priceInLowestDenomination == null)
            return null;
        long wholeInLargestDenomination = priceInLowestDenomination / 100;
        // Trace for -5: the whole part is 0 and the remainder is 5, so the result is "-0.05". For
        // -205 it is "-2.05", and for 7 it is "0.07".
        long remainInLowestDenomination = Math.abs(priceInLowestDenomination % 100);
        if (remainInLowestDenomination == 0) {
            // A zero remainder keeps the sign through the whole part, so -200 gives "-2".
            return "" + wholeInLargestDenomination;
        }
        return (priceInLowestDenomination < 0 ? "-" : "") + Math.abs(wholeInLargestDenomination) + "." + (remainInLowestDenomination < 10 ? "0" : "") + remainInLowestDenomination;
    }

    /**
     * Parses "shopId<sep>itemId[<sep>anything]" and returns null when the separator is absent.
     * Non-numeric parts make Long.parseLong throw NumberFormatException.
     */
    public static Item fromKey(String key, String keySeparator) {
        int indexKeySep = key.indexOf(keySeparator);
        if (indexKeySep == -1)
            return null;
        Item item = new Item();
        item.shopId = Long.parseLong(key.substring(0, indexKeySep));
        // Moves past the separator so the item id is read from the next character. With "12-34-x"
        // and "-", the item id is read as 34.
        indexKeySep++;
        int index = key.indexOf(keySeparator, indexKeySep);
        if (index != -1)
            item.itemId = Long.parseLong(key.substring(indexKeySep, index));
        else
            item.itemId = Long.parseLong(key.substring(indexKeySep));
        // The key is rebuilt from the parsed ids, so any trailing segment is dropped: "12-34-x"
        // becomes "12-34".
        item.key = item.shopId + keySeparator + item.itemId;
        return item;
    }

    public static Item fromKey(String key) {
        return fromKey(key, "-");
    }

    /**
     * Produces the same "shopId-itemId" form that fromKey(String) parses and that equals and
     * hashCode compare.
     */
    public static String getKey(Long shopId, Long itemId) {
        return shopId + "-" + itemId;
    }

    @Override
    public boolean getFromCache() {
        return fromCache;
    }

    @Override
    public void setStringId(String id) {
        itemId = Long.valueOf(id);
    }

    @Override
    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    /**
     * Starts false and is set only through setFromCache. Jackson does not see it, because it is
     * private and has no getter following bean naming.
     */
    private boolean fromCache = false;

    public String getDescription() {
        return I18n.translateI18nField(descriptionI18n, description);
    }

    /**
     * titleLegacy, read from the JSON "title" property, is passed to the I18n lookup together with
     * the localized map.
     */
    public String getName() {
        return I18n.translateI18nField(nameI18n, titleLegacy);
    }

    /**
     * Returns null when the map is missing or has no entry for the currency. No single-value
     * fallback exists, unlike getPrice.
     */
    public Long getRecycleDeposit(String currencyCode) {
        if (recycleDeposits != null && recycleDeposits.containsKey(currencyCode))
            return recycleDeposits.get(currencyCode);
        return null;
    }

    /**
     * Get price in lowest denomination, e.g. 199 for 1.99
     *
     * @param currencyCode the 3-character all-caps currency code
     * @return price or null
     */
    public Long getPrice(String currencyCode) {
        // A currency present in the map wins even when its value is null, in which case null is
        // returned without falling back to price.
        if (prices != null && prices.containsKey(currencyCode)) return prices.get(currencyCode);
        // The single price is used only when it is positive. With no matching map entry, 0 or a
        // negative price gives null.
        if (price != null && price > 0) return price;
        return null;
    }

    /**
     * Null whenever getPrice yields null, because the static formatter returns null for a null
     * amount.
     */
    public String formatPrice(String currencyCode) {
        return formatPrice(getPrice(currencyCode), currencyCode);
    }

    // e.g. 100 formatted with two decimals as 1.00, without spaces
    public String formatPriceForceDecimals(String currencyCode) {
        return formatPriceForceDecimals(getPrice(currencyCode), currencyCode, true);
    }

    /**
     * Incoming strings are converted as a whole list by DeliveryOption.fromStrings.
     */
    public void setDelivery(List<String> delivery) {
        this.delivery = DeliveryOption.fromStrings(delivery);
    }

    public void setType(final String type) {
        this.type = ItemType.fromString(type, null);
    }

    public void setStatus(final String status) {
        this.status = ItemStatus.fromString(status, null);
    }

    @Override
    public boolean trackingEquals(Item right) {
        // Two items are the same for tracking only if both key and timeUpdated match. A changed
        // timeUpdated marks an updated item even when equals still holds.
        return TrackingKtKt.stringEquals(key, right.key) && TrackingKtKt.longEquals(timeUpdated, right.timeUpdated);

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Item right = (Item) o;
        // Identity is the key alone, so items with equal keys but different prices or names are
        // equal and hash alike. A null key compares through TrackingKtKt.objectEquals.
        return TrackingKtKt.objectEquals(key, right.key);
    }

    @Override
    public int hashCode() {
        return TrackingKtKt.objectHash(key);
    }

    public static double calcTax(long priceInCents, long taxRateInBasePoint) {
        double valL = (double) priceInCents;
        // Extracts the tax contained in a tax-inclusive price. For 12500 at rate 2500 this is
        // 12500 - 10000*12500/12500, which is 2500. A rate of 0 yields 0.
        return valL - (10_000d * valL / (taxRateInBasePoint + 10_000d));
    }
}
