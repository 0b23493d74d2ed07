/*
 * Exposes the shop REST endpoints as jdeferred promises through one shared instance. Each public
 * method builds a Retrofit call on either the authenticated or the anonymous client. It then turns
 * the call into a promise, either directly through PromiseHelper or through QueryFactory with a
 * cache map held by the instance. Cache keys start with a per-method prefix such as "get:" or
 * "menuOptionPreset:", followed by the ids that identify the request. Shop reads and writes also
 * store the shop under its uniqueName, so the id key and the name key share the same entry.
 */
package se.belvato.services;

import android.location.Location;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdeferred.DoneCallback;
import org.jdeferred.DoneFilter;
import org.jdeferred.DonePipe;
import org.jdeferred.Promise;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import se.belvato.models.MenuOptionGroup;
import se.belvato.models.MenuOptionPreset;
import se.belvato.models.PosSummary;
import se.belvato.models.Shop;
import se.belvato.models.Week;
import se.belvato.models.enums.DeliveryOption;
import se.belvato.models.enums.PaymentOption;
import se.belvato.models.enums.ServiceEnum;
import se.belvato.models.inputs.ValidateInput;
import se.belvato.models.responses.ValidateResponse;
import se.belvato.models.shared.CollectionResponse;
import se.belvato.services.core.ApiError;
import se.belvato.services.core.Connection;
import se.belvato.services.core.QueryFactory;
import se.belvato.services.utils.PromiseHelper;

public class ShopApi {

    protected interface Resources {
        @GET("shops/views/search")
        Call<CollectionResponse<Shop>> search(
                @Query("term") String term,
                @Query("areas") List<String> includeAreas,
                @Query("groups") List<String> includeGroups,
                @Query("categories") List<Integer> categoryIds,
                @Query("tags") List<String> includeTags,
                @Query("anytag") List<String> anyTags,
                @Query("lat") Float userLatitude,
                @Query("lng") Float userLongitude,
                @Query("limit") Integer limit,
                @Query("cursor") String cursor
        );

        @GET("shops/views/search-closest")
        Call<CollectionResponse<Shop>> searchClosest(
                @Query("term") String term,
                @Query("groups") List<String> includeGroups,
                @Query("services") List<String> includeServices,
                @Query("categories") List<Integer> categoryIds,
                @Query("tags") List<String> includeTags,
                @Query("anytag") List<String> anyTags,
                @Query("lat") Float userLatitude,
                @Query("lng") Float userLongitude,
                @Query("range") Integer range,
                @Query("limit") Integer limit,
                @Query("cursor") String cursor,
                @Query("fields") String fields,
                @HeaderMap Map<String, String> headers
        );

        @GET("shops/{id}")
        Call<Shop> shopGet(
                @Path("id") String id,
                @Query("fields") String fields,
                @HeaderMap Map<String, String> headers
        );

        @PUT("shops/{id}")
        Call<Shop> shopPut(
                @Path("id") String id,
                @Body Shop menu
        );

        @POST("shops/{shopId}/actions/validate")
        Call<ValidateResponse> cartValidate(@Path("shopId") String shopId, @Body ValidateInput input);

        /**
         * The force=true query is fixed in the path, so every call to zPosSummary sends it.
         */
        @POST("shops/{shopId}/pos/{posId}/summaries?force=true")
        Call<PosSummary> zPosSummary(@Path("shopId") String shopId, @Path("posId") String posId);

        @GET("shops/{shopId}/pos/{posId}/summaries/{receiptNr}")
        Call<PosSummary> xPosSummary(@Path("shopId") String shopId, @Path("posId") String posId, @Path("receiptNr") String receiptNr);

        @GET("shops/{shopId}/menu-option-presets")
        Call<Map<String, MenuOptionPreset>> menuOptionPresetMap(@Path("shopId") String shopId, @HeaderMap Map<String, String> headers);

        @GET("shops/{shopId}/opening-hours/{weekId}")
        Call<Week> openingHoursWeekGet(
                @Path("shopId") String shopId,
                @Path("weekId") Integer weekId,
                @HeaderMap Map<String, String> headers
        );

        @PUT("shops/{shopId}/opening-hours/{weekId}")
        Call<Week> openingHoursWeekPut(
                @Path("shopId") String shopId,
                @Path("weekId") Integer weekId,
                @Body Week week
        );

        @PUT("shops/{shopId}/services/{service}")
        Call<List<ServiceEnum>> servicePut(
                @Path("shopId") String shopId,
                @Path("service") String service
        );

        @DELETE("shops/{shopId}/services/{service}")
        Call<List<ServiceEnum>> serviceDelete(
                @Path("shopId") String shopId,
                @Path("service") String service
        );

        @PUT("shops/{shopId}/delivery-options/{option}")
        Call<List<DeliveryOption>> deliveryOptionPut(
                @Path("shopId") String shopId,
                @Path("option") String option
        );

        @DELETE("shops/{shopId}/delivery-options/{option}")
        Call<List<DeliveryOption>> deliveryOptionDelete(
                @Path("shopId") String shopId,
                @Path("option") String option
        );

        @PUT("shops/{shopId}/payment-options/{option}")
        Call<List<PaymentOption>> paymentOptionPut(
                @Path("shopId") String shopId,
                @Path("option") String option
        );

        @DELETE("shops/{shopId}/payment-options/{option}")
        Call<List<PaymentOption>> paymentOptionDelete(
                @Path("shopId") String shopId,
                @Path("option") String option
        );
    }

    /**
     * Both clients create the same interface: service sends calls through the authenticated
     * client, and serviceAnon sends them without authentication.
     */
    private final Resources service = Connection.INSTANCE.getRfAuthed().create(Resources.class);
    private final Resources serviceAnon = Connection.INSTANCE.getRfAnon().create(Resources.class);
    /**
     * Every cached read in this class passes this map to QueryFactory, so the key prefixes are
     * what keep the methods' entries apart.
     */
    private Map<String, Object> cache = new HashMap<>();

    private static volatile ShopApi instance;

    /**
     * Lazy singleton with double-checked locking; the volatile field means other threads never see
     * a half-built instance.
     */
    public static ShopApi shopService() {
        if (instance == null) {
            synchronized (ShopApi.class) {
                if (instance == null) instance = new ShopApi();
            }
        }
        return instance;
    }

    /**
     * Copies whatever is stored under prefix+id to prefix+uniqueName as well; for example, with id
     * "42" and uniqueName "cafe", the entry at "get:42" is also put at "get:cafe".
     */
    private void cacheMirrorShop(final String prefix, final String id, final Shop shop) {
        final String pid = prefix + id;
        final Object obj = cache.get(pid);
        cache.put(pid, obj);
        if (shop.uniqueName != null) cache.put(prefix + shop.uniqueName, obj);
    }

    /**
     * Puts the shop returned by a write under the same "get:" keys that get() reads, by id and by
     * uniqueName when set.
     */
    private void cacheUpdate(final Shop shop) {
        final String pid = "get:" + shop.id;
        cache.put(pid, shop);
        if (shop.uniqueName != null) cache.put("get:" + shop.uniqueName, shop);
    }

    /**
     * Reads a shop anonymously with fields "**"; bypassCache passes a TTL of 0 instead of 3600 to
     * cachedGet. On success, the cached entry is mirrored under the shop's uniqueName.
     */
    public Promise<Shop, ApiError, Void> get(final String id, final boolean bypassCache) {
        final String pid = "get:" + id;
        return QueryFactory.<String, Shop>cachedGet(
                (s, c, etag) -> serviceAnon.shopGet(id, "**", Connection.etagMap(etag)),
                cache,
                pid,
                bypassCache ? 0L : 60L * 60L
        ).then((DoneCallback<Shop>) shop -> cacheMirrorShop("get:", id, shop));
    }

    /**
     * Same as the boolean overload, but the caller chooses the TTL passed to cachedGet.
     */
    public Promise<Shop, ApiError, Void> get(final String id,  Long ttl) {
        final String pid = "get:" + id;
        return QueryFactory.<String, Shop>cachedGet(
                (s, c, etag) -> serviceAnon.shopGet(id, "**", Connection.etagMap(etag)),
                cache,
                pid,
                ttl
        ).then((DoneCallback<Shop>) shop -> cacheMirrorShop("get:", id, shop));
    }

    /**
     * Fetches the shops one after another: each get starts only after the previous promise
     * resolves, so shops ends up in the order of cartShops. Ids become strings, so 42L becomes
     * "42". An empty input resolves with an empty list, and a failure is passed on through
     * PromiseHelper's fail pipes.
     */
    public Promise<List<Shop>, Throwable, Void> getList(final List<Long> cartShops, Long ttl) {
        final List<Shop> shops = new ArrayList<>();
        Promise p = PromiseHelper.resolve(null);
        for (final Long cartShop : cartShops) {
            p = p.then(
                    (DonePipe) result -> get(cartShop + "", ttl).then(shop -> {
                        synchronized (shops) {
                            shops.add(shop);
                        }
                    }),
                    new PromiseHelper.PassOnFailPipe()
            );
        }
        return p.then(
                (DonePipe) result -> PromiseHelper.resolve(shops),
                new PromiseHelper.PassOnFailPipeAsThrowable()
        );
    }

    /**
     * A null label resolves with null without a request. A label such as "Sauces, Sides" is split
     * on ", " into "Sauces" and "Sides". The options of each preset found in the map are appended
     * in label order, and unknown labels are skipped. The result is a new preset that carries only
     * these merged options.
     */
    public Promise<MenuOptionPreset, ApiError, Void> getMenuOptionPreset(final String shopId, final String presetLabel, boolean bypassCache) {
        if (presetLabel == null) return PromiseHelper.resolve(null);
        return getMenuOptionPresetMap(shopId, bypassCache).then(
                (DoneFilter<Map<String, MenuOptionPreset>, MenuOptionPreset>) presetMap -> {
                    if (presetMap == null) return null;
                    final String[] labels = presetLabel.split(", ");
                    List<MenuOptionGroup> options = new ArrayList<>();
                    for (String label : labels) {
                        final MenuOptionPreset preset = presetMap.get(label);
                        if (preset != null && preset.options != null) options.addAll(preset.options);
                    }
                    MenuOptionPreset preset = new MenuOptionPreset();
                    preset.options = options;
                    return preset;
                },
                new PromiseHelper.PassOnFailFilter()
        );
    }

    /**
     * Cached per shop under "menuOptionPreset:"+shopId through the authenticated client;
     * bypassCache passes a TTL of 0 instead of 3600.
     */
    public Promise<Map<String, MenuOptionPreset>, ApiError, Void> getMenuOptionPresetMap(final String shopId, boolean bypassCache) {
        final String pid = "menuOptionPreset:" + shopId;
        return QueryFactory.cachedGet(
                (s, c, etag) -> service.menuOptionPresetMap(shopId, Connection.etagMap(etag)),
                cache,
                pid,
                bypassCache ? 0L : 60L * 60L
        );
    }

    public Promise<Week, ApiError, Void> openingHoursWeekGet(final String shopId, final Integer weekId, Long ttl) {
        // The key carries both ids, so shop 7 and week 12 use "openingHoursWeekGet:7:12", and each
        // week is cached on its own.
        final String pid = "openingHoursWeekGet:" + shopId + ":" + weekId;
        return QueryFactory.cachedGet(
                (s, c, etag) -> service.openingHoursWeekGet(shopId, weekId, Connection.etagMap(etag)),
                cache,
                pid,
                ttl
        );
    }

    public Promise<Shop, ApiError, Void> put(final String id, final Shop shop) {
        // The cache callback is attached to p, but p itself is returned, so the caller gets the
        // server's response while the cache update runs on success.
        Promise<Shop, ApiError, Void> p = PromiseHelper.callToPromiseApi(service.shopPut(id, shop));
        p.then((DoneCallback<Shop>) this::cacheUpdate);
        return p;
    }

    /**
     * location must be non-null because its coordinates are read for the cache key. The
     * coordinates are sent as floats, so they lose precision compared with the doubles used in the
     * key.
     */
    public Promise<CollectionResponse<Shop>, ApiError, Void> searchClosest(final String filter, final List<String> includeGroups, final List<String> includeServices, final List<Integer> includeCategories, final List<String> includeTags, final List<String> anyTags, final Location location, final Integer range, final Integer limit, final String fields) {
        String pid = "searchClosest-lat:"+location.getLatitude()+"-long:"+location.getLongitude();
        // The loader hands its s and c arguments to the limit and cursor query parameters;
        // pagingSimpleCache is given the limit, false and a TTL of 0.
        return QueryFactory.pagingSimpleCache((s, c, etag) -> serviceAnon.searchClosest(filter, includeGroups, includeServices, includeCategories, includeTags, anyTags, (float)location.getLatitude(), (float)location.getLongitude(), range, s, c, fields, Connection.etagMap(etag)), cache, pid, limit, false, 0L);
    }

    public Promise<ValidateResponse, ApiError, Void> validateCart(final Long shopId, final ValidateInput input) {
        // shopId must be non-null because toString() is called on it.
        return PromiseHelper.callToPromiseApi(service.cartValidate(shopId.toString(), input));
    }

    /**
     * A null posId is sent as "None", and a null receiptNr is sent as "current".
     */
    public Promise<PosSummary, ApiError, Void> xPosSummary(final Long shopId, final String posId, final Long receiptNr) {
        return PromiseHelper.callToPromiseApi(service.xPosSummary(
                shopId.toString(),
                posId == null ? "None" : posId,
                receiptNr == null ? "current" : receiptNr.toString()
        ));
    }

    public Promise<PosSummary, ApiError, Void> zPosSummary(final Long shopId, final String posId) {
        // Calls toString() on shopId, so a null shopId throws here before any request is made.
        Log.d("SUMMARY", "SID: "+shopId.toString()+ " PID: "+posId);
        return PromiseHelper.callToPromiseApi(service.zPosSummary(
                shopId.toString(),
                posId == null ? "None" : posId
        ));
    }

    private void updateCacheDeep(final Shop shop) {
        final String pid = "getDeep:" + shop.id;
        cache.put(pid, shop);
        if (shop.uniqueName != null) cache.put("getDeep:" + shop.uniqueName, shop);
    }

    /**
     * Maps bypassCache to a TTL of 0, and otherwise 3600, for openingHoursWeekGet.
     */
    public Promise<Week, ApiError, Void> weekGet(String shopId, Integer weekId, boolean bypassCache) {
        return openingHoursWeekGet(shopId, weekId, bypassCache ? 0L : 60L * 60L);
    }

}
