package se.belvato.discovery;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Set;

import se.belvato.common.CloseStateEnum;
import se.belvato.models.BubblShop;
import se.belvato.models.Shop;
import se.belvato.models.enums.OrderTag;
import se.belvato.services.listeners.UpdateListener;
import se.belvato.services.listeners.internal.UpdateListenerList;

/**
 * Represents the current state of the detected locations. A location is discovered using a specific
 * category.
 */
public class BubblManager {

    /**
     * The singleton instance.
     */
    private static volatile BubblManager instance;
    /**
     * The listeners that are notified when the set of shops changes.
     */
    private final UpdateListenerList shopChangeListeners = new UpdateListenerList();
    /**
     * The locations that has been discovered.
     */
    private final LinkedHashMap<Long, BubblShop> shopMap = new LinkedHashMap<>();
    /**
     * The set of locations that is visible through Bubbl detection.
     */
    private final Set<Long> visibleBubblShops = new HashSet<>();
    /**
     * The set of locations that is visible for location detection.
     */
    private final Set<Long> visibleLocationShops = new HashSet<>();
    /**
     * The set of locations that is visible through wifi detection.
     */
    private final Set<Long> visibleWifiShops = new HashSet<>();

    /**
     * Retrieve the singleton instance.
     *
     * @return The singleton instance.
     */
    public static BubblManager bubblManager() {
        // Double-checked, so the lock is taken only while no instance exists yet.
        if (instance == null) {
            synchronized (BubblManager.class) {
                if (instance == null) {
                    instance = new BubblManager();
                }
            }
        }
        return instance;
    }

    /**
     * A null shop, or one whose active is explicitly false, is inactive; active null counts as
     * active. Discovered shops are close and the rest far; near and wrongPlace are never returned
     * here.
     */
    public static CloseStateEnum getCloseState(Shop shop) {
        if (shop == null || Boolean.FALSE.equals(shop.active)) {
            return CloseStateEnum.inactive;
        } else if (bubblManager().containsShop(shop.id)) {
            return CloseStateEnum.close;
        } else {
            return CloseStateEnum.far;
        }
    }

    /**
     * Add a shop to the set of discovered shops.
     *
     * @param shop The shop that should be added.
     */
    public void addShop(final BubblShop shop) {
        // A shop with the same id is replaced but keeps its original insertion position. Listeners
        // are notified even when nothing changed.
        shopMap.put(shop.id, shop);
        shopChangeListeners.notifyListeners();
    }

    /**
     * Add a change listener that is called when the set of shops changes.
     *
     * @param listener The change listener to call.
     */
    public void addShopChangeListener(final UpdateListener listener) {
        shopChangeListeners.add(listener);
    }

    /**
     * Add a location found by location detection.
     *
     * @param shop The shop to act for.
     */
    public void addVisibleLocationShop(final Shop shop) {
        // The id is marked visible even when the shop is already known; the discovery tag is set
        // only on first discovery.
        visibleLocationShops.add(shop.id);
        if (!shopMap.containsKey(shop.id)) {
            BubblShop bubblShop = BubblShop.create(shop);
            bubblShop.addTag(OrderTag.discovered_with_location);
            // This goes through the singleton rather than this, so it relies on this being that
            // instance.
            bubblManager().addShop(bubblShop);
        }
    }

    /**
     * Add a location matching the supplied wifi.
     *
     * @param shop The shop to act for.
     */
    public void addVisibleWifiShop(final Shop shop) {
        // Same rule as for location: visible always, tagged only on first discovery.
        visibleWifiShops.add(shop.id);
        if (!shopMap.containsKey(shop.id)) {
            BubblShop bubblShop = BubblShop.create(shop);
            bubblShop.addTag(OrderTag.discovered_with_wifi);
            bubblManager().addShop(bubblShop);
        }
    }


    /**
     * Check whether the supplied shop has been discovered.
     *
     * @param shopId The shop to check.
     * @return <code>true</code> if the shop has been discovered.
     */
    public boolean containsShop(final Long shopId) {
        return shopMap.containsKey(shopId);
    }

    /**
     * Get the discovered shop with the supplied id.
     *
     * @param shopId The shop to retrieve.
     * @return The shop or <code>null</code> if it isn't found.
     */
    public BubblShop getShop(final long shopId) {
        // The id is boxed to Long to match the map keys.
        return shopMap.get(shopId);
    }

    /**
     * Retrieve all discovered shops.
     *
     * @return The collection of shops.
     */
    public Collection<BubblShop> listShops() {
        // Live view of the map: later adds and removes show through it, and changing the map while
        // iterating it throws.
        return shopMap.values();
    }

    /**
     * Remove a shop from the set of discovered shops.
     *
     * @param shopId The shop id to be removed.
     */
    public void removeShop(final long shopId) {
        // Listeners are notified even when the id was not present.
        this.shopMap.remove(shopId);
        shopChangeListeners.notifyListeners();
    }

    /**
     * Remove a change listener.
     *
     * @param listener The change listener to remove.
     */
    public void removeShopChangeListener(final UpdateListener listener) {
        shopChangeListeners.remove(listener);
    }

    /**
     * Removes a location found by location detection.
     *
     * @param shopId The shop to act for.
     */
    public void removeVisibleLocationShop(final long shopId) {
        // The shop stays discovered while any other detection source still sees it.
        visibleLocationShops.remove(shopId);
        if (!shopIsVisible(shopId)) {
            this.removeShop(shopId);
        }
    }

    /**
     * Removes a location matching the supplied wifi.
     *
     * @param shopId The shop to act for.
     */
    public void removeVisibleWifiShop(final long shopId) {
        visibleWifiShops.remove(shopId);
        if (!shopIsVisible(shopId)) {
            this.removeShop(shopId);
        }
    }

    /**
     * True when any of the three detection sets holds the id.
     */
    public boolean shopIsVisible(final long shopId) {
        return visibleBubblShops.contains(shopId) || visibleWifiShops.contains(shopId) ||
                visibleLocationShops.contains(shopId);
    }
}
