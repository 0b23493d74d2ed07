/*
 * Header or footer entry held by ShopInfo, with a translatable name and description and a URL.
 */
package se.belvato.models;

import java.util.Map;

import se.belvato.models.shared.FirestoreObject;
import se.belvato.services.core.I18n;

public class ShopHeaderFooter implements FirestoreObject {
    public String id;
    public Map<String, String> nameI18n;
    public Map<String, String> descriptionI18n;
    public String url;

    private boolean fromCache = false;

    public String getDescription() {
        // No legacy field exists, so null is passed as the fallback; getName does the same.
        return I18n.translateI18nField(descriptionI18n, null);
    }

    public String getName() {
        return I18n.translateI18nField(nameI18n, null);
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
        this.id = id;
    }
}
