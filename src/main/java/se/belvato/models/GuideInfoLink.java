/*
 * Firestore-backed guide link with a URL, an image and localized name and description maps.
 * getName and getDescription resolve those maps through I18n, or return null when a map is absent.
 */
package se.belvato.models;

import java.util.Map;

import javax.annotation.Nullable;

import se.belvato.models.shared.FirestoreObject;
import se.belvato.models.shared.ServingImage;
import se.belvato.services.core.I18n;

public class GuideInfoLink implements FirestoreObject {

    public String id;
    public String url;
    public ServingImage image;

    public Map<String, String> nameI18n;
    public Map<String, String> descriptionI18n;

    private Boolean fromCache = false;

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
        this.id = id;
    }

    @Nullable
    public String getDescription() {
        return translateField(descriptionI18n);
    }

    @Nullable
    public String getName() {
        return translateField(nameI18n);
    }


    /**
     * Short-circuits to null so that I18n.translateI18nField is only ever called with a non-null
     * map.
     */
    @Nullable
    private String translateField(Map<String, String> i18n) {
        return i18n != null ? I18n.translateI18nField(i18n) : null;
    }

}
