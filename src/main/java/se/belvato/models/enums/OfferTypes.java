/*
 * OfferTypes lists the kinds of offer, with string converters.
 */
package se.belvato.models.enums;

import java.util.List;

import se.belvato.services.utils.EnumUtils;

public enum OfferTypes {
    charged_card,
    promo_code,
    punch_card,
    quantity_price

    ;

        /**
         * Passes null as the default.
         */
        public static OfferTypes fromString(final String string) {
            return (OfferTypes) EnumUtils.fromString(OfferTypes.class, string, null);
        }

        /**
         * Same conversion, with a caller-chosen default instead of null.
         */
        public static OfferTypes fromStringSafe(final String string, final OfferTypes defaultEnumValue) {
            return (OfferTypes) EnumUtils.fromString(OfferTypes.class, string, defaultEnumValue);
        }

        /**
         * Converts a whole list at once.
         */
        public static List<OfferTypes> fromStrings(final List<String> strings) {
            return EnumUtils.fromStrings(OfferTypes.class, strings);
        }
    }
