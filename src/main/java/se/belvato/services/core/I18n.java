/*
 * Picks one localized string out of a map keyed by language code, trying the device's current
 * language first and then English.
 */
package se.belvato.services.core;

import java.util.Map;

public class I18n {

    public static String translateI18nField(Map<String, String> map) {
        if (map != null) {

            String selectedLang = Config.pejConfig().getLocaleLanguage();
            String selectedElem = null;
            if (selectedLang != null) {
                selectedElem = map.get(selectedLang);
            }

            // Falls back to English: with language sv and map {en=Hi} the result is Hi, and with
            // neither key present it is null.
            if (selectedElem == null) {
                selectedElem = map.get("en");
            }

            return selectedElem;

        } else {
            return null;
        }

    }


    public static String translateI18nField(Map<String, String> map, String defValue) {

        if (map != null) {

            String selectedLang = Config.pejConfig().getLocaleLanguage();
            String selectedElem = null;
            if (selectedLang != null) {
                selectedElem = map.get(selectedLang);
            }

            if (selectedElem == null) {
                selectedElem = map.get("en");
            }

            return selectedElem;

        } else {
            // defValue is returned only for a null map; a map that holds neither language still
            // yields null.
            return defValue;
        }
    }

}
