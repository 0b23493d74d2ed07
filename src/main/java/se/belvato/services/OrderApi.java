/*
 * Wraps the order endpoints of an authenticated Retrofit service in jdeferred promises and keeps
 * one shared in-memory cache of single orders and order lists, keyed by strings built from each
 * request. Reads go through QueryFactory with that cache. post, put and the bank-id and Stripe
 * calls feed the returned order back through cacheUpdate, which stores it, notifies listeners
 * registered for that order id and patches the cached customer active and completed lists,
 * notifying their listeners when a list changed. The bank-id and Stripe calls also push the order
 * into the active customer list. A subscription made in the constructor drops the cache whenever
 * the user id changes.
 */
package se.belvato.services;

import android.util.LongSparseArray;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.jdeferred.DoneCallback;
import org.jdeferred.DoneFilter;
import org.jdeferred.DonePipe;
import org.jdeferred.FailCallback;
import org.jdeferred.Promise;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import se.belvato.models.GnlRedemptionRequest;
import se.belvato.models.Offer;
import se.belvato.models.Order;
import se.belvato.models.enums.DeliveryOption;
import se.belvato.models.enums.OrderStatus;
import se.belvato.models.inputs.CardReaderInput;
import se.belvato.models.inputs.OfferClaim;
import se.belvato.models.inputs.OrderInput;
import se.belvato.models.inputs.StripeChargeInput;
import se.belvato.models.responses.InvoiceAuthResponse;
import se.belvato.models.responses.StripeChargeAuthResponse;
import se.belvato.models.shared.CollectionResponse;
import se.belvato.services.core.ApiError;
import se.belvato.services.core.Connection;
import se.belvato.services.core.QueryFactory;
import se.belvato.services.listeners.CollectionListener;
import se.belvato.services.listeners.ObjectListener;
import se.belvato.services.listeners.internal.CollectionListenerList;
import se.belvato.services.listeners.internal.ObjectListenerList;
import se.belvato.services.utils.PromiseHelper;

/**
 * Process-wide order client reached through orderService. Its cache map is read and written from
 * promise callbacks as well as from callers.
 */
public class OrderApi {

    /**
     * Sent as the status query parameter and also used as the last part of the list cache keys, so
     * changing it changes both the request and the key.
     */
    private static final String STATUS_ACTIVE = "active";
    private static final String STATUS_COMPLETED = "completed";

    /**
     * Volatile so the double-checked locking in orderService never hands out a half-built
     * instance.
     */
    private static volatile OrderApi instance;

    /**
     * Retrofit proxy for the Resources interface, created from the authenticated Retrofit instance
     * held by Connection.
     */
    private final Resources service;

    /**
     * Listeners for the customer's active and completed lists. These are the only list listeners
     * the constructor's subscription, cacheUpdateActive and cacheUpdateLists notify.
     */
    private final CollectionListenerList<Order> customerListActiveListeners = new CollectionListenerList<>();
    private final CollectionListenerList<Order> customerListCompletedListeners = new CollectionListenerList<>();

    /**
     * Listener lists per order id, filled by addOrderListener and read by triggerOrderListeners
     * whenever an order is fetched through getAsThrowable or stored by cacheUpdate.
     */
    private final LongSparseArray<ObjectListenerList> orderListenersMap = new LongSparseArray<>();

    /**
     * Shop list listeners are notified only through listShopActive and listShopCompleted; no cache
     * patch reaches them.
     */
    private final CollectionListenerList<Order> shopListActiveListeners = new CollectionListenerList<>();
    private final CollectionListenerList<Order> shopListCompletedListeners = new CollectionListenerList<>();

    /**
     * Maps keys such as "get:42", "listAsCustomer:active" or "listAsShop:<shopId>:completed" to
     * either a QueryFactory.CacheEntry or a pending Promise, as the instanceof checks below
     * expect. It is replaced with a new map on every user id change.
     */
    private Map<String, Object> cache;

    /**
     * Holds the auth subscription so destroy can dispose it.
     */
    private List<Disposable> disposables;

    /**
     * Package-private so outside code goes through orderService.
     */
    OrderApi() {
        this.cache = new HashMap<>();
        this.disposables = new ArrayList<>();
        this.service = Connection.INSTANCE.getRfAuthed().create(Resources.class);
        // subscribe to auth events
        disposables.add(PejAuthService.INSTANCE.getUserId().subscribe(userId -> {
            cache.clear();
            // Only the two customer lists are refreshed here; shop lists and single-order
            // listeners get no update on a user change.
            cache = new HashMap<>();
            // refreshing the order lists goes through listCustomerActive/Completed because these functions also handle the cache and listener notification
            if (!customerListActiveListeners.isEmpty()) {
                // When logged in the list is reloaded with a null expire, and listCustomerActive
                // also registers the listener notification for that load. When logged out the
                // listeners get an empty CollectionResponse, so screens clear their lists instead
                // of keeping the previous user's orders.
                if (PejAuthService.INSTANCE.isLoggedIn())
                    listCustomerActive(null, null, false, null);
                else {
                    CollectionResponse<Order> emptyResponse = new CollectionResponse<>();
                    customerListActiveListeners.notifyListeners(emptyResponse);
                }
            }
            if (!customerListCompletedListeners.isEmpty()) {
                if (PejAuthService.INSTANCE.isLoggedIn())
                    listCustomerCompleted(null, null, false, null);
                else {
                    CollectionResponse<Order> emptyResponse = new CollectionResponse<>();
                    customerListCompletedListeners.notifyListeners(emptyResponse);
                }
            }
        }));
    }

    /**
     * Returns a new list holding only orders whose status equals orderStatus and whose delivery
     * option equals deliveryOption, leaving the input list untouched. For example, with orders (S,
     * D), (S, E) and (T, D) given as (status, option) and the filter (D, S), only the first is
     * kept. A null input gives an empty list. Statuses and options are compared with ==, so both
     * arguments must be the same enum constants.
     */
    public static List<Order> filterByStatusAndDeliveryOption(List<Order> orders, final DeliveryOption deliveryOption, final OrderStatus orderStatus) {
        if (orders == null)
            return new ArrayList<>(0);
        // Works on a copy so removals through the iterator do not change the caller's list.
        List<Order> filtered = new ArrayList<>(orders);
        Iterator<Order> iterator = filtered.iterator();
        while (iterator.hasNext()) {
            Order order = iterator.next();
            // An order is removed either because its status differs or because its status matches
            // but its delivery option does not.
            if (order.status == orderStatus) {
                if (order.deliveryOption != deliveryOption)
                    iterator.remove();
            } else
                iterator.remove();
        }
        return filtered;
    }

    /**
     * Lazily creates the single instance with double-checked locking; the second null check inside
     * the lock stops two threads that both saw null from each building one.
     */
    public static OrderApi orderService() {
        if (instance == null) {
            synchronized (OrderApi.class) {
                if (instance == null)
                    instance = new OrderApi();
            }
        }
        return instance;
    }

    public void addCustomerListActiveListener(CollectionListener<Order> listener) {
        customerListActiveListeners.add(listener);
    }

    public void addCustomerListCompletedListener(CollectionListener<Order> listener) {
        customerListCompletedListeners.add(listener);
    }

    /**
     * Creates the per-id list on first use, so listeners can be added before the order has ever
     * been loaded.
     */
    public void addOrderListener(long orderId, ObjectListener listener) {
        ObjectListenerList listeners = orderListenersMap.get(orderId);
        if (listeners == null) {
            listeners = new ObjectListenerList();
            orderListenersMap.put(orderId, listeners);
        }
        listeners.add(listener);
    }

    public void addShopListActiveListener(CollectionListener<Order> listener) {
        shopListActiveListeners.add(listener);
    }

    public void addShopListCompletedListener(CollectionListener<Order> listener) {
        shopListCompletedListeners.add(listener);
    }

    /**
     * Asks the server to collect a BankID signing for the order. On success the response's order
     * is stored, its listeners are notified, and it is placed in the active customer list, added
     * on top if it was not there yet. The returned promise is the chained one, so callers'
     * callbacks run after this cache update.
     */
    public Promise<InvoiceAuthResponse, Throwable, Void> bankIdCollect(final Long orderId) {
        Promise<InvoiceAuthResponse, Throwable, Void> promise = PromiseHelper.callToPromise(service.bankIdCollect(orderId));
        return promise.then(new DoneCallback<InvoiceAuthResponse>() {
            @Override
            public void onDone(InvoiceAuthResponse authResponse) {
                cacheUpdate(authResponse.order);
                cacheUpdateActive(authResponse.order);
            }
        });
    }

    /**
     * Same cache flow as bankIdCollect, but the server returns the order directly instead of
     * inside an auth response.
     */
    public Promise<Order, Throwable, Void> bankIdSetup(final Long orderId, OrderInput orderInput) {
        Promise<Order, Throwable, Void> promise = PromiseHelper.callToPromise(service.bankIdSetup(orderId, orderInput));
        return promise.then(new DoneCallback<Order>() {
            @Override
            public void onDone(Order order) {
                cacheUpdate(order);
                cacheUpdateActive(order);
            }
        });
    }

    /**
     * Claims an offer without touching the order cache or any listener.
     */
    public Promise<Offer, Throwable, Void> claimPromo(OfferClaim offerClaim) {
        Promise<Offer, Throwable, Void> promise = PromiseHelper.callToPromise(service.claimPromo(offerClaim));
        return promise;
    }

    /**
     * Disposes the auth subscription only. The cache and all listener lists are kept, so after
     * this the cache is no longer cleared on user changes.
     */
    public void destroy() {
        for (Disposable disposable : disposables) {
            disposable.dispose();
        }
        disposables.clear();
    }

    /**
     * refresh true passes an expire of 0 to the cached get, otherwise 60, with no fields filter.
     */
    public Promise<Order, ApiError, Void> get(long orderId, boolean refresh) {
        return get(orderId, refresh ? 0L : 60L, null);
    }

    public Promise<Order, ApiError, Void> get(long orderId, boolean refresh, String fields) {
        return get(orderId, refresh ? 0L : 60L, fields);
    }

    public Promise<Order, ApiError, Void> get(final long orderId, Long expire) {
        return get(orderId, expire, null);
    }

    /**
     * The key includes the fields filter, so the same order fetched with different fields is
     * cached separately. With fields null the key becomes "get:42?fields=null" for order 42. limit
     * and cursor of the caller are ignored; the etag handed in by QueryFactory is turned into
     * request headers by Connection.etagMap.
     */
    public Promise<Order, ApiError, Void> get(final long orderId, Long expire, String fields) {
        String cacheKey = "get:" + orderId + "?fields=" + fields;
        return QueryFactory.cachedGet((limit, cursor, etag) -> service.get(orderId, fields, Connection.etagMap(etag)),
                cache, cacheKey, expire);
    }

    /**
     * Fetches the order and notifies its order listeners when it has been loaded.
     */
    public Promise<Order, Throwable, Void> getAsThrowable(long orderId, Long expire) {
        // Fails are converted to Throwable by the pass-on filter, and order listeners fire only on
        // success. Through triggerOrderListeners this also patches the cached customer lists.
        return get(orderId, expire)
                .then(new DoneFilter<Order, Order>() {
                    @Override
                    public Order filterDone(Order order) {
                        triggerOrderListeners(order);
                        return order;
                    }
                }, new PromiseHelper.PassOnFailFilterAsThrowable());
    }

    /**
     * Fetches the orders one after another, not in parallel: each get starts only when the
     * previous step in the chain has resolved. Results are collected in the order of orderIds. An
     * empty orderIds list resolves at once with an empty list, because the chain starts from a
     * promise already resolved with null.
     */
    public Promise<List<Order>, Throwable, Void> getList(final List<Long> orderIds, final Long expire) {
        final List<Order> orders = new ArrayList<>();
        Promise<Order, ApiError, Void> promise = PromiseHelper.resolve(null);
        for (final Long orderId : orderIds) {
            // Each pipe ignores the previous order and starts the next get; the pass-on fail pipe
            // hands a failure on down the chain instead of starting further gets.
            promise = promise.then(new DonePipe<Order, Order, ApiError, Void>() {
                @Override
                public Promise<Order, ApiError, Void> pipeDone(Order previous) {
                    return get(orderId, expire).then(new DoneCallback<Order>() {
                        @Override
                        public void onDone(Order order) {
                            // Guards the shared result list since the done callbacks may run on
                            // whatever thread resolves the calls.
                            synchronized (orders) {
                                orders.add(order);
                            }
                        }
                    });
                }
            }, new PromiseHelper.PassOnFailPipe());
        }
        // The last order is dropped and the accumulated list is returned; a failure anywhere in
        // the chain arrives here as a Throwable.
        return promise.then(new DonePipe<Order, List<Order>, Throwable, Void>() {
            @Override
            public Promise<List<Order>, Throwable, Void> pipeDone(Order last) {
                return PromiseHelper.resolve(orders);
            }
        }, new PromiseHelper.PassOnFailPipeAsThrowable());
    }

    /** Returns cached Order or null. */
    public Order getSync(long orderId) {
        // Reads the "get:<id>" key that cacheUpdate writes. Entries stored by get under
        // "get:<id>?fields=..." keys are not found here.
        String cacheKey = "get:" + orderId;
        Object cacheEntry = cache.get(cacheKey);
        // Any other value, such as a pending Promise, or a missing entry yields null rather than
        // blocking.
        return cacheEntry instanceof QueryFactory.CacheEntry ? (Order) ((QueryFactory.CacheEntry) cacheEntry).data : null;
    }

    public Promise<CollectionResponse<Order>, ApiError, Void> listCustomerActive(String fields, Integer limit, boolean refresh, Long expire) {
        // Key "listAsCustomer:active". The listener list subscribes to the promise against the
        // same cache key, so it is notified when this load completes.
        String listKey = listAsCustomerCacheKey(STATUS_ACTIVE);
        Promise<CollectionResponse<Order>, ApiError, Void> promise = listAsCustomer(STATUS_ACTIVE, fields, listKey, limit, refresh, expire);
        customerListActiveListeners.notifyCollectionListenerOnUpdate(cache, listKey, promise);
        return promise;
    }

    public Promise<CollectionResponse<Order>, ApiError, Void> listCustomerCompleted(String fields, Integer limit, boolean refresh, Long expire) {
        String listKey = listAsCustomerCacheKey(STATUS_COMPLETED);
        Promise<CollectionResponse<Order>, ApiError, Void> promise = listAsCustomer(STATUS_COMPLETED, fields, listKey, limit, refresh, expire);
        customerListCompletedListeners.notifyCollectionListenerOnUpdate(cache, listKey, promise);
        return promise;
    }

    /**
     * Shop lists are keyed per shop, for example "listAsShop:12:active", so lists of different
     * shops never overwrite each other in the cache.
     */
    public Promise<CollectionResponse<Order>, ApiError, Void> listShopActive(String shopId, String fields, Integer limit, boolean refresh, Long expire) {
        String listKey = "listAsShop:" + shopId + ":" + STATUS_ACTIVE;
        Promise<CollectionResponse<Order>, ApiError, Void> promise = listAsShop(shopId, STATUS_ACTIVE, fields, listKey, limit, refresh, expire);
        shopListActiveListeners.notifyCollectionListenerOnUpdate(cache, listKey, promise);
        return promise;
    }

    public Promise<CollectionResponse<Order>, ApiError, Void> listShopCompleted(String shopId, String fields, Integer limit, boolean refresh, Long expire) {
        String listKey = "listAsShop:" + shopId + ":" + STATUS_COMPLETED;
        Promise<CollectionResponse<Order>, ApiError, Void> promise = listAsShop(shopId, STATUS_COMPLETED, fields, listKey, limit, refresh, expire);
        shopListCompletedListeners.notifyCollectionListenerOnUpdate(cache, listKey, promise);
        return promise;
    }

    /**
     * Page-by-cursor variant that bypasses the cache and the shop listeners entirely. The empty
     * header map means no etag is sent.
     */
    public Promise<CollectionResponse<Order>, ApiError, Void> listShopCompleted(String shopId, String fields, Integer limit, String cursor) {
        return PromiseHelper.callToPromiseApi(service.listAsShop(shopId, STATUS_COMPLETED, fields, limit, cursor, new HashMap<String, String>()));
    }

    /**
     * The cache update hangs off the original promise, which is also what is returned, so callers'
     * callbacks are not ordered after cacheUpdate. Unlike the payment calls, a new order is not
     * pushed into the active list here; it only reaches a cached list in which its id already
     * appears.
     */
    public Promise<Order, Throwable, Void> post(OrderInput orderInput) {
        Promise<Order, Throwable, Void> promise = PromiseHelper.callToPromise(service.post(orderInput));
        promise.then(new DoneCallback<Order>() {
            @Override
            public void onDone(Order order) {
                cacheUpdate(order);
            }
        });
        return promise;
    }

    /**
     * Builds a capture request from the orderId argument and the order's GNL token and posts it to
     * the path of order.id; nothing is cached.
     */
    public Promise<Void, Throwable, Void> postGnlRedemption(Long orderId, Order order) {
        final GnlRedemptionRequest request = GnlRedemptionRequest.createCaptureRequest(orderId, order.oracleGnlToken);
        return PromiseHelper.callToPromise(service.postGnlRedemption(order.id, request));
    }

    /**
     * Stores the server's returned order, not the one sent, in the single-order cache; the inner
     * parameter shadows the outer order.
     */
    public Promise<Order, Throwable, Void> put(Long orderId, Order order) {
        Promise<Order, Throwable, Void> promise = PromiseHelper.callToPromise(service.put(orderId, order));
        promise.then(new DoneCallback<Order>() {
            @Override
            public void onDone(Order order) {
                cacheUpdate(order);
            }
        });
        return promise;
    }

    public void removeCustomerListActiveListener(CollectionListener<Order> listener) {
        customerListActiveListeners.remove(listener);
    }

    public void removeCustomerListCompletedListener(CollectionListener<Order> listener) {
        customerListCompletedListeners.remove(listener);
    }

    /**
     * Does nothing when no listener list exists for the id.
     */
    public void removeOrderListener(long orderId, ObjectListener listener) {
        ObjectListenerList listeners = orderListenersMap.get(orderId);
        if (listeners != null)
            listeners.remove(listener);
    }

    public void removeShopListActiveListener(CollectionListener<Order> listener) {
        shopListActiveListeners.remove(listener);
    }

    public void removeShopListCompletedListener(CollectionListener<Order> listener) {
        shopListCompletedListeners.remove(listener);
    }

    /**
     * Retrofit leaves out null query values, so the email variant sends email and type=email and
     * the sms variant sends sms and type=sms.
     */
    public Promise<Void, Throwable, Void> sendReceipt(Long orderId, String email) {
        return PromiseHelper.callToPromise(service.sendReceipt(orderId, email, null, "email"));
    }

    public Promise<Void, Throwable, Void> sendReceiptSms(Long orderId, String sms) {
        return PromiseHelper.callToPromise(service.sendReceipt(orderId, null, sms, "sms"));
    }

    /**
     * Reports a card reader payment without updating the cache; callers that need the changed
     * order must fetch it again.
     */
    public Promise<StripeChargeAuthResponse, Throwable, Void> cardReaderSetPaid(Long orderId, String transactionId) {
        CardReaderInput cardReaderInput = new CardReaderInput();
        cardReaderInput.transactionId = transactionId;
        return PromiseHelper.callToPromise(service.cardReaderSetPaid(orderId, cardReaderInput));
    }

    /**
     * Same as the two-argument overload, plus metadata sent in the request body.
     */
    public Promise<StripeChargeAuthResponse, Throwable, Void> cardReaderSetPaid(Long orderId, String transactionId, Map<String, Object> metadata) {
        CardReaderInput cardReaderInput = new CardReaderInput();
        cardReaderInput.transactionId = transactionId;
        cardReaderInput.metadata = metadata;
        return PromiseHelper.callToPromise(service.cardReaderSetPaid(orderId, cardReaderInput));
    }

    /**
     * Confirms a Stripe charge and, on success, runs the same cache and active-list update as the
     * bank-id calls before the returned promise's later callbacks.
     */
    public Promise<StripeChargeAuthResponse, Throwable, Void> stripeChargeAuth(final Long orderId, StripeChargeInput stripeChargeInput) {
        Promise<StripeChargeAuthResponse, Throwable, Void> promise = PromiseHelper.callToPromise(service.stripeChargeAuth(orderId, stripeChargeInput));
        return promise.then(new DoneCallback<StripeChargeAuthResponse>() {
            @Override
            public void onDone(StripeChargeAuthResponse authResponse) {
                cacheUpdate(authResponse.order);
                cacheUpdateActive(authResponse.order);
            }
        });
    }

    /** Stores the single order in the cache and notifies its listeners, which also updates the cached customer lists. **/
    private void cacheUpdate(Order order) {
        // update single
        String key = "get:" + order.id;
        // Timestamp is in seconds since the epoch and no etag is stored, so a later conditional
        // get for this key cannot send one.
        cache.put(key, QueryFactory.CacheEntry.create(order, System.currentTimeMillis() / 1000, null));
        triggerOrderListeners(order);
    }

    /** Puts the order into the cached active customer list, loading the list first if listeners are waiting for it. */
    private void cacheUpdateActive(final Order order) {
        // Three cases, checked in this order: a load of the list is in flight, the list is cached,
        // or nothing is cached but listeners exist. With no cache and no listeners the order is
        // not added anywhere.
        final String key = listAsCustomerCacheKey(STATUS_ACTIVE);
        final Object cacheValue = cache.get(key);
        // A pending load is waited for and the method runs again once it resolves, by which time
        // the value under the key is expected to be a cache entry. If the load fails the order is
        // not added.
        if (cacheValue instanceof Promise) {
            Promise<CollectionResponse<Order>, ApiError, Void> promise = (Promise<CollectionResponse<Order>, ApiError, Void>) cacheValue;
            promise.then(new DoneCallback<CollectionResponse<Order>>() {
                @Override
                public void onDone(CollectionResponse<Order> collection) {
                    cacheUpdateActive(order);
                }
            });
        } else if (cacheValue != null) {
            // Any value that is not a Promise is taken to be a CacheEntry. The cached collection
            // is changed in place, and listeners are notified even when nothing changed.
            CollectionResponse<Order> collection = (CollectionResponse<Order>) ((QueryFactory.CacheEntry) cacheValue).data;
            updateOrderInCollectionResponse(collection, order, true);
            customerListActiveListeners.notifyListeners(collection);
        } else if (!customerListActiveListeners.isEmpty()) {
            // Expire 0 forces a fresh load. Listeners are notified again only if the order changed
            // status or was added, because the load itself already notifies them through
            // listCustomerActive.
            listCustomerActive(null, null, false, 0L).then(new DoneCallback<CollectionResponse<Order>>() {
                @Override
                public void onDone(CollectionResponse<Order> collection) {
                    boolean modified = updateOrderInCollectionResponse(collection, order, true);
                    if (modified)
                        customerListActiveListeners.notifyListeners(collection);
                }
            });
        }
    }

    /**
     * Patches both cached customer lists with an order but, unlike cacheUpdateActive, never adds
     * it; only a list that already holds that id changes. For example, if order 9 is in the
     * completed list and comes back with a new status, it is replaced there and completed
     * listeners are notified, while the active list is left as is.
     */
    private void cacheUpdateLists(final Order order) {
        final String listActiveKey = listAsCustomerCacheKey(STATUS_ACTIVE);
        final String listCompletedKey = listAsCustomerCacheKey(STATUS_COMPLETED);
        final Object listActiveCacheValue = cache.get(listActiveKey);
        final Object listCompletedCacheValue = cache.get(listCompletedKey);
        // While a list is loading, the whole method is run again once that load settles, on
        // success or failure. Only one pending promise is waited for per call, the active one
        // first; the repeated call then sees the other.
        if (listActiveCacheValue instanceof Promise) {
            Promise<CollectionResponse<Order>, ApiError, Void> promise = (Promise<CollectionResponse<Order>, ApiError, Void>) listActiveCacheValue;
            promise.then(new DoneCallback<CollectionResponse<Order>>() {
                @Override
                public void onDone(CollectionResponse<Order> collection) {
                    cacheUpdateLists(order);
                }
            }, new FailCallback<ApiError>() {
                @Override
                public void onFail(ApiError apiError) {
                    cacheUpdateLists(order);
                }
            });
        } else if (listCompletedCacheValue instanceof Promise) {
            Promise<CollectionResponse<Order>, ApiError, Void> promise = (Promise<CollectionResponse<Order>, ApiError, Void>) listCompletedCacheValue;
            promise.then(new DoneCallback<CollectionResponse<Order>>() {
                @Override
                public void onDone(CollectionResponse<Order> collection) {
                    cacheUpdateLists(order);
                }
            }, new FailCallback<ApiError>() {
                @Override
                public void onFail(ApiError apiError) {
                    cacheUpdateLists(order);
                }
            });
        }
        // lists still loading are handled by the callbacks above
        if (listActiveCacheValue instanceof QueryFactory.CacheEntry) {
            CollectionResponse<Order> collection = (CollectionResponse<Order>) ((QueryFactory.CacheEntry) listActiveCacheValue).data;
            if (updateOrderInCollectionResponse(collection, order, false))
                customerListActiveListeners.notifyListeners(collection);
        }
        if (listCompletedCacheValue instanceof QueryFactory.CacheEntry) {
            CollectionResponse<Order> collection = (CollectionResponse<Order>) ((QueryFactory.CacheEntry) listCompletedCacheValue).data;
            if (updateOrderInCollectionResponse(collection, order, false))
                customerListCompletedListeners.notifyListeners(collection);
        }
    }

    /**
     * Paged, cached load of the customer's orders with the given status. QueryFactory supplies
     * limit, cursor and etag for each page request, and the etag becomes request headers.
     */
    private Promise<CollectionResponse<Order>, ApiError, Void> listAsCustomer(final String status, final String fields, String cacheKey,
                                                                              Integer limit, boolean refresh, Long expire) {
        return QueryFactory.pagingSimpleCache(new QueryFactory.Caller<CollectionResponse<Order>>() {
            @Override
            public Call<CollectionResponse<Order>> call(Integer limit, String cursor, String etag) {
                return service.listAsCustomer(status, fields, limit, cursor, Connection.etagMap(etag));
            }
        }, cache, cacheKey, limit, refresh, expire);
    }

    private String listAsCustomerCacheKey(String status) {
        return "listAsCustomer:" + status;
    }

    private Promise<CollectionResponse<Order>, ApiError, Void> listAsShop(final String shopId, final String status, final String fields, String cacheKey,
                                                                          Integer limit, boolean refresh, Long expire) {
        return QueryFactory.pagingSimpleCache(new QueryFactory.Caller<CollectionResponse<Order>>() {
            @Override
            public Call<CollectionResponse<Order>> call(Integer limit, String cursor, String etag) {
                return service.listAsShop(shopId, status, fields, limit, cursor, Connection.etagMap(etag));
            }
        }, cache, cacheKey, limit, refresh, expire);
    }

    /**
     * Listeners are notified before the lists are patched. cacheUpdateLists runs even when no one
     * listens for this id.
     */
    private void triggerOrderListeners(Order order) {
        ObjectListenerList listeners = orderListenersMap.get(order.id);
        if (listeners != null)
            listeners.notifyListeners(order);
        cacheUpdateLists(order);
    }

    /** Replaces the order in the list; returns true if its status changed or it was added. */
    private boolean updateOrderInCollectionResponse(CollectionResponse<Order> collection, Order updatedOrder, boolean allowAdd) {
        // A missing items list is replaced with an empty one, so a not-yet-filled collection can
        // still take an added order.
        if (collection.items == null)
            collection.items = new ArrayList<>();
        // Matches by id with equals. For a list [7 with status S, 9 with status S], an update of 9
        // with status T replaces it in place and returns true; the same update with status S still
        // replaces it but returns false, so a change to other fields alone does not notify list
        // listeners.
        ListIterator<Order> orderListIterator = collection.items.listIterator();
        Order cachedOrder;
        while (orderListIterator.hasNext()) {
            cachedOrder = orderListIterator.next();
            if (updatedOrder.id.equals(cachedOrder.id)) {
                orderListIterator.set(updatedOrder);
                return updatedOrder.status != cachedOrder.status;
            }
        }
        // Only cacheUpdateActive passes allowAdd true; cacheUpdateLists never inserts.
        if (allowAdd) {
            // not in list yet: add on top
            collection.items.add(0, updatedOrder);
            return true;
        }
        return false;
    }

    /**
     * Retrofit declarations whose paths are relative to the base URL of the authenticated Retrofit
     * instance. Protected so only this class and same-package or subclass code can refer to it.
     */
    protected interface Resources {

        @POST("orders/{id}/actions/bank-id-collect")
        Call<InvoiceAuthResponse> bankIdCollect(@Path("id") Long orderId);

        @POST("orders/{id}/actions/bank-id-setup")
        Call<Order> bankIdSetup(@Path("id") Long orderId, @Body OrderInput orderInput);

        @POST("orders/{id}/actions/card-reader-set-paid")
        Call<StripeChargeAuthResponse> cardReaderSetPaid(@Path("id") Long orderId, @Body CardReaderInput cardReaderInput);

        @POST("offers/actions/claim")
        Call<Offer> claimPromo(@Body OfferClaim offerClaim);

        /**
         * The header map carries the etag headers built by Connection.etagMap for conditional
         * requests.
         */
        @GET("orders/{id}")
        Call<Order> get(@Path("id") Long orderId, @Query("fields") String fields, @HeaderMap Map<String, String> headerMap);

        /**
         * Lists the signed-in user's orders; status, fields, limit and cursor are all optional
         * query parameters, omitted when null.
         */
        @GET("users/me/orders")
        Call<CollectionResponse<Order>> listAsCustomer(@Query("status") String status, @Query("fields") String fields,
                                                       @Query("limit") Integer limit, @Query("cursor") String cursor, @HeaderMap Map<String, String> headerMap);

        /**
         * Same paging contract as listAsCustomer, but scoped to one shop through the path.
         */
        @GET("shops/{shopId}/orders")
        Call<CollectionResponse<Order>> listAsShop(@Path("shopId") String shopId, @Query("status") String status, @Query("fields") String fields,
                                                   @Query("limit") Integer limit, @Query("cursor") String cursor, @HeaderMap Map<String, String> headerMap);

        @POST("orders")
        Call<Order> post(@Body OrderInput orderInput);

        @POST("orders/{orderId}/actions/gnl-redemption")
        Call<Void> postGnlRedemption(@Path("orderId") Long orderId, @Body GnlRedemptionRequest request);

        @PUT("orders/{id}")
        Call<Order> put(@Path("id") Long orderId, @Body Order order);

        /**
         * Both contact fields are query parameters; type tells the server which of them to use.
         */
        @POST("orders/{id}/actions/send-receipt")
        Call<Void> sendReceipt(@Path("id") Long orderId, @Query("email") String email, @Query("sms") String sms, @Query("type") String type);

        @POST("orders/{id}/actions/stripe-charge-auth-3d")
        Call<StripeChargeAuthResponse> stripeChargeAuth(@Path("id") Long orderId, @Body StripeChargeInput stripeChargeInput);

    }

}
