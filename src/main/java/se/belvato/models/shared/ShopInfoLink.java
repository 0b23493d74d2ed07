/*
 * A link to shop information with an optional image, whose name and description come from
 * per-language maps resolved by I18n.translateI18nField.
 */
package se.belvato.models.shared;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

import se.belvato.services.core.I18n;

public class ShopInfoLink {
    public String id;
    public String url;
    @NonNull public Map<String, String> descriptionI18n;
    @NonNull public Map<String, String> nameI18n;
    @Nullable public ServingImage image;

    public String getDescription() {
        return I18n.translateI18nField(descriptionI18n);
    }

    public String getName() {
        return I18n.translateI18nField(nameI18n);
    }
}
