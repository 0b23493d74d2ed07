/*
 * Groups a shop's header entries, footer entries and links under the shop's numeric id.
 */
package se.belvato.models;

import java.util.List;

import se.belvato.models.shared.FirestoreObject;
import se.belvato.models.shared.ShopInfoLink;

public class ShopInfo implements FirestoreObject {
    public Long id;
    public List<ShopHeaderFooter> headers;
    public List<ShopHeaderFooter> footers;
    public List<ShopInfoLink> links;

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
        // A non-numeric id makes Long.valueOf throw NumberFormatException.
        this.id = Long.valueOf(id);
    }
}
