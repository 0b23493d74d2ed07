/*
 * Keeps one shop's shopping cart as a set of BehaviorSubjects, so observers get the current value
 * on subscribe and then every change. Address, applied offer ids, currency, items and selected
 * places are written to shared preferences under per-shop keys, and only when their serialized
 * form differs from the last one written or loaded. create reads those values back through private
 * loaders that emit without writing anything. Changing the items or applied offer ids clears
 * promo. totalBase turns items and promos into a Total, total adds delivery and applied offers on
 * top, and updateItems brings cart lines in line with fresh catalog items.
 */
package se.belvato.services

import com.fasterxml.jackson.core.type.TypeReference
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject
import java.io.Serializable
import kotlin.math.min
import se.belvato.models.Category
import se.belvato.models.Item
import se.belvato.models.Offer
import se.belvato.models.PlaceSpec
import se.belvato.models.enums.ItemStatus
import se.belvato.models.local.CartItem
import se.belvato.models.local.CartItemOption
import se.belvato.models.local.CartItemOptionGroup
import se.belvato.models.local.OfferObject
import se.belvato.models.local.findAllIgnoreOptions
import se.belvato.models.local.findAllInCategory
import se.belvato.models.responses.PromoResponse
import se.belvato.models.shared.Address
import se.belvato.services.core.Config
import se.belvato.services.utils.JsonUtil
import se.belvato.services.utils.Optional
import se.belvato.services.utils.RxUtilsJava

class ShopCart : Serializable {
    companion object {
        @JvmStatic
        internal fun create(shopId: Long): ShopCart {
            val cart = ShopCart(shopId)
            val sharedPreferences = Config.pejConfig().sharedPreferences
            val addressJson = sharedPreferences.getString(cartAddressLocalStorageKey(shopId), null)
            val appliedOfferIdsJson = sharedPreferences.getString(cartAppliedOfferIdsLocalStorageKey(shopId), null)
            val itemsJson = sharedPreferences.getString(cartItemsLocalStorageKey(shopId), null)
            val selectedPlacesJson = sharedPreferences.getString(cartSelectedPlacesLocalStorageKey(shopId), null)
            val currencyString = sharedPreferences.getString(cartCurrencyLocalStorageKey(shopId), "SEK")

            cart.setAdressFromJson(addressJson)
            cart.setAppliedOfferIdsFromJson(appliedOfferIdsJson)
            // getString's result is nullable in Kotlin, so the SEK default is applied a second
            // time here.
            cart.setCurrencyFromString(currencyString ?: "SEK")
            cart.setItemsFromJson(itemsJson)
            cart.setSelectedPlacesFromJson(selectedPlacesJson)

            return cart
        }
    }

    val shopId: Long

    /**
     * These four fields hold the JSON last persisted or loaded for each property. Their setters
     * compare against them to skip redundant writes and emissions.
     */
    private var _addressLastJson: String? = null
    private var _appliedOfferIdsLastJson: String? = null
    private var _itemsLastJson: String? = null
    private var _selectedPlacesLastJson: String? = null
    private val _address: BehaviorSubject<Optional<Address>> = BehaviorSubject.createDefault<Optional<Address>>(Optional.empty())
    val addressObservable : Observable<Optional<Address>>
        get() = _address
    /**
     * An empty Optional serializes to null and is stored as null. Nothing is written or emitted
     * when the JSON matches the last value, so assigning an equal address is silent.
     */
    var address: Optional<Address>
        get() = _address.value!!
        set(a) {
            val json: String? = if (a.isPresent()) getObjectAsJson(a.get()) else null
            if (json != _addressLastJson) {
                _addressLastJson = json
                val editor = Config.pejConfig().sharedPreferences.edit()
                editor.putString(cartAddressLocalStorageKey(shopId), json)
                editor.apply()
                _address.onNext(a)
            }
        }

    private val _appliedOfferIds: BehaviorSubject<List<Long>> = BehaviorSubject.createDefault<List<Long>>(listOf())
    val appliedOfferIdsObservable : Observable<List<Long>>
        get() = _appliedOfferIds
    /**
     * If serialization returns null, the assignment is dropped entirely. A real change also resets
     * promo to empty, because the set of offers it was computed under has changed.
     */
    var appliedOfferIds: List<Long>
        get() = _appliedOfferIds.value!!
        set(ls) {
            getObjectAsJson(ls).let {
                if (it != null && it != _appliedOfferIdsLastJson) {
                    _appliedOfferIdsLastJson = it
                    val editor = Config.pejConfig().sharedPreferences.edit()
                    editor.putString(cartAppliedOfferIdsLocalStorageKey(shopId), it)
                    editor.apply()

                    _appliedOfferIds.onNext(ls)
                    promo = Optional.empty()
                }
            }
        }

    private val _currency: BehaviorSubject<String> = BehaviorSubject.createDefault<String>("SEK")
    val currencyObservable : Observable<String>
        get() = _currency
    private var _currencyLastString = "SEK"
    /**
     * Empty strings and unchanged values are ignored. The comparison uses the last stored string
     * rather than the subject, which starts as SEK.
     */
    var currency: String
        get() = _currency.value ?: "SEK"
        set(c) {
            if (c != _currencyLastString && c.length > 0) {
                _currencyLastString = c
                val editor = Config.pejConfig().sharedPreferences.edit()
                editor.putString(cartCurrencyLocalStorageKey(shopId), c)
                editor.apply()
                _currency.onNext(c)
            }
        }

    /**
     * Catalog items keyed by item key. updateItems fills it, and reconciliation uses it to find
     * the fresh version of each cart line.
     */
    internal var itemMap: MutableMap<String, Item> = hashMapOf()
    private val _items: BehaviorSubject<List<CartItem>> = BehaviorSubject.createDefault<List<CartItem>>(listOf())
    val itemsObservable : Observable<List<CartItem>>
        get() = _items
    /**
     * Ids are renumbered to list position plus one before serializing, so every assigned list ends
     * up numbered 1..n. For example, removing the second of three lines leaves ids 1 and 2.
     * replace depends on this numbering. The CartItem objects passed in are mutated.
     */
    var items: List<CartItem>
        get() = _items.value!!
        set(ls) {
            ls.forEachIndexed { i, it -> it.id = i + 1 }
            getObjectAsJson(ls).let {
                if (it != null && it != _itemsLastJson) {
                    _itemsLastJson = it
                    val editor = Config.pejConfig().sharedPreferences.edit()
                    editor.putString(cartItemsLocalStorageKey(shopId), it)
                    editor.apply()

                    _items.onNext(ls)
                    promo = Optional.empty()
                }
            }
        }

    private val _message: BehaviorSubject<String> = BehaviorSubject.createDefault<String>("")
    val messageObservable : Observable<String>
        get() = _message
    /**
     * Not persisted. Only a value that differs by equality is emitted.
     */
    var message: String
        get() = _message.value!!
        set(m) {
            if (m != message) {
                _message.onNext(m)
            }
        }

    @JvmField
    val offers: ShopCartOffers
    @JvmField
    val places: ShopCartPlaces

    private val _promo: BehaviorSubject<Optional<Offer>> = BehaviorSubject.createDefault<Optional<Offer>>(Optional.empty())
    val promoObservable: Observable<Optional<Offer>>
        get() = _promo
    /**
     * Uses reference inequality, so a different Optional instance with equal contents still emits.
     */
    var promo: Optional<Offer>
        get() = _promo.value!!
        set(o) {
            if (o !== promo) {
                _promo.onNext(o)
            }
        }

    private val _wavePromo: BehaviorSubject<Optional<PromoResponse>> = BehaviorSubject.createDefault<Optional<PromoResponse>>(Optional.empty())
    val wavePromoObservable: Observable<Optional<PromoResponse>>
        get() = _wavePromo
    var wavePromo: Optional<PromoResponse>
        get() = _wavePromo.value!!
        set(o) {
            if (o !== wavePromo) {
                _wavePromo.onNext(o)
            }
        }

    private val _selectedPlaces: BehaviorSubject<List<PlaceSpec>> = BehaviorSubject.createDefault<List<PlaceSpec>>(listOf())
    val selectedPlacesObservable : Observable<List<PlaceSpec>>
        get() = _selectedPlaces
    /**
     * Persisted like items. Unlike items, changing places does not clear promo.
     */
    var selectedPlaces: List<PlaceSpec>
        get() = _selectedPlaces.value!!
        set(ls) {
            getObjectAsJson(ls).let {
                if (it != null && it != _selectedPlacesLastJson) {
                    _selectedPlacesLastJson = it
                    val editor = Config.pejConfig().sharedPreferences.edit()
                    editor.putString(cartSelectedPlacesLocalStorageKey(shopId), it)
                    editor.apply()
                    _selectedPlaces.onNext(ls)
                }
            }
        }

    private val _timeRequested: BehaviorSubject<Long> = BehaviorSubject.createDefault<Long>(0L)
    val timeRequestedObservable : Observable<Long>
        get() = _timeRequested
    /**
     * Kept in memory only and never persisted.
     */
    var timeRequested: Long
        get() = _timeRequested.value!!
        set(ls) {
            if (ls != timeRequested) {
                _timeRequested.onNext(ls)
            }
        }

    /**
     * Holds the shared total pipelines by name, passed to RxUtilsJava.shareCached as "totalBase"
     * and "total".
     */
    private val observableCache: HashMap<String, Observable<*>> = hashMapOf()

    /**
     * A missing JSON string, a failed parse or an address without a street leaves the subject
     * empty and the last JSON null. In that case any later assignment is written.
     */
    private fun setAdressFromJson(json: String?) {
        val address = if (json != null) getJsonAsObject(json, Address::class.java) else null
        if (address == null || address.street == null) {
            return
        }
        _addressLastJson = json
        _address.onNext(Optional.of(address))
    }

    /**
     * A null or unparsable value becomes an empty list. The raw JSON is recorded even when it is
     * null.
     */
    private fun setAppliedOfferIdsFromJson(json: String?) {
        val appliedOfferIds = if (json == null) null else getJsonAsObject(json, object : TypeReference<List<Long>>() {}) as List<Long>?
        val value = appliedOfferIds ?: listOf()

        _appliedOfferIdsLastJson = json
        _appliedOfferIds.onNext(value)
    }
    private fun setCurrencyFromString(currency: String?) {
        if (currency != null) {
            _currencyLastString = currency
            _currency.onNext(currency)
        }
    }

    /**
     * Lines are numbered, then any line failing validate() is dropped, then the rest are numbered
     * again. A null result from JsonUtil becomes an empty list.
     */
    private fun setItemsFromJson(json: String?) {
        var items = JsonUtil.cartItems(json)
        if (items != null) {
            items.forEachIndexed { i, it -> it.id = i + 1 }
        }

        // Items failing validate() are dropped, and the rest are renumbered without gaps.
        items = items?.filter{ it.validate() == true }?.also { ls -> ls.forEachIndexed { i, it -> it.id = i + 1 } }
        _itemsLastJson = json
        _items.onNext(items ?: listOf())
    }

    private fun setSelectedPlacesFromJson(json: String?) {
        val placesResponse = if (json == null) null else getJsonAsObject(json, object : TypeReference<List<PlaceSpec>>() {}) as List<PlaceSpec>?
        val value = placesResponse ?: listOf()

        _selectedPlacesLastJson = json
        _selectedPlaces.onNext(value)
    }

    /**
     * Property initializers have already run by this point, so every subject exists when
     * ShopCartOffers and ShopCartPlaces receive this cart.
     */
    private constructor(shopId: Long) {
        this.shopId = shopId
        this.offers = ShopCartOffers(this)
        this.places = ShopCartPlaces(this)
    }

    /**
     * units is 0. The id set here is overwritten anyway when the items setter renumbers.
     */
    fun add(item: Item, options: List<CartItemOption>?, quantity: Int) {
        val newCartItem = CartItem.create(item, options, quantity, currency, 0L)
        newCartItem.id = items.size + 1

        items = items + newCartItem
    }

    fun add(item: Item, optionGroups: Map<String, CartItemOptionGroup>, quantity: Int) {
        val newCartItem = CartItem.create(item, optionGroups, quantity, currency, 0L)
        newCartItem.id = items.size + 1

        items = items + newCartItem
    }

    /**
     * Appends a line with explicit units. Like the other add overloads, it goes through the items
     * setter, which persists, emits and clears promo.
     */
    fun add(item: Item, options: List<CartItemOption>?, quantity: Int, units: Long) {
        val newCartItem = CartItem.create(item, options, quantity, currency, units)
        newCartItem.id = items.size + 1

        items = items + newCartItem
    }

    /**
     * Matches the first line with the same item key whatever its options are. On a match, the
     * requested options and units are ignored and only the quantity is added.
     */
    fun addMerge(item: Item, options: List<CartItemOption>?, quantity: Int, units: Long) {
        val existing = items.find { it.item.key == item.key }
        if (existing != null) {
            setQuantity(existing, existing.quantity + quantity)
        } else {
            add(item, options, quantity, units)
        }
    }

    fun addMerge(item: Item, quantity: Int) {
        val existing = items.find { it.item.key == item.key }
        if (existing != null) {
            setQuantity(existing, existing.quantity + quantity)
        } else {
            add(item, null, quantity)
        }
    }

    /**
     * Appends without checking for duplicates. The setter clears promo.
     */
    fun applyOfferId(id: Long) {
        this.appliedOfferIds = this.appliedOfferIds + id
    }

    /**
     * Address, currency, selected places, wavePromo and timeRequested are kept. promo is cleared
     * here as well, because the setters do nothing when the lists are already empty.
     */
    fun clear() {
        this.appliedOfferIds = listOf()
        this.items = listOf()
        this.promo = Optional.empty()
        this.message = ""
    }

    /**
     * The copy's last-JSON fields start as null, so these setters persist the same values under
     * the same shop keys. promo is assigned after items and appliedOfferIds, whose setters clear
     * it, so it survives the copy. The CartItem objects are shared and get renumbered in place.
     */
    fun copy(): ShopCart {
        val cart = ShopCart(shopId)

        cart.address = address
        cart.appliedOfferIds = appliedOfferIds
        cart.currency = currency
        cart.items = items
        cart.message = message
        cart.promo = promo
        cart.wavePromo = wavePromo
        cart.selectedPlaces = selectedPlaces
        cart.timeRequested = timeRequested

        return cart
    }

    fun findAllIgnoreOptions(item: Item): List<CartItem> = items.findAllIgnoreOptions(item.key)
    fun findAllIgnoreOptions(itemKey: String): List<CartItem> = items.findAllIgnoreOptions(itemKey)
    fun findAllInCategory(categoryId: Long): List<CartItem> = items.findAllInCategory(categoryId)

    /**
     * Sums quantities across every options variant of the item.
     */
    fun getQuantity(item: Item): Int = findAllIgnoreOptions(item).sumBy { it.quantity }
    fun hasItem(item: Item): Boolean = !findAllIgnoreOptions(item).isEmpty()

    fun isEmpty() = items.isEmpty()

    /**
     * Removes by object identity. removeId below matches on the numbered id instead.
     */
    fun remove(cartItem: CartItem) {
        items = items.filter { it !== cartItem }
    }

    fun removeId(id: Int) {
        items = items.filter { it.id != id }
    }

    fun removeOfferId(id: Long) {
        this.appliedOfferIds = this.appliedOfferIds.filter { it != id }
    }

    /**
     * id is a 1-based position, valid from 1 to items.size; anything outside that range makes
     * subList throw. For size 3 and id 2, the result is subList(0,1) + new line + subList(2,3), so
     * the line keeps its place.
     */
    fun replace(id: Int, item: Item, options: List<CartItemOption>?, quantity: Int, units: Long) {
        val newCartItem = CartItem.create(item, options, quantity, currency, units)

        items = items.subList(0, id - 1) + newCartItem + items.subList(id, items.size)
    }

    fun replace(id: Int, item: Item, options: Map<String, CartItemOptionGroup>?, quantity: Int, units: Long) {
        val newCartItem = CartItem.create(item, options, quantity, currency, units)

        items = items.subList(0, id - 1) + newCartItem + items.subList(id, items.size)
    }

    fun setOptionGroups(cartItem: CartItem, optionGroups: Map<String, CartItemOptionGroup>?) {
        replace(cartItem.id, cartItem.item, optionGroups, cartItem.quantity, cartItem.units)
    }

    fun setOptions(cartItem: CartItem, options: List<CartItemOption>?) {
        replace(cartItem.id, cartItem.item, options, cartItem.quantity, cartItem.units)
    }

    /**
     * A quantity below 1 removes the line. Any other value rebuilds it with the same item, options
     * and units.
     */
    fun setQuantity(cartItem: CartItem, quantity: Int) {
        if (quantity < 1) {
            remove(cartItem)
        } else {
            replace(cartItem.id, cartItem.item, cartItem.options, quantity, cartItem.units)
        }
    }

    /**
     * Recomputes whenever items, promo or wavePromo emits. The wave promo is read from the
     * property, not the lambda argument, whose emission only triggers the recomputation.
     */
    fun totalBase(): Observable<Total> {
        return RxUtilsJava.shareCached(observableCache, "totalBase") {
            Observables.combineLatest(
                itemsObservable,
                promoObservable,
                wavePromoObservable,
            ) { items, promo, _ ->
                val offer = promo.getNullable()
                val offerReward = offer?.reward
                val discountPercentage = offerReward?.discountPercentage
                val itemIds = offerReward?.itemIds

                //
                // Handle normal and wavePromo path differently
                //
                var sum = 0L
                var promoDeduction = 0L
                var tax = 0.0

                if (wavePromo.isPresent()) {
                    // The deduction is the price of the wave promo's first item, or 0 if it has no
                    // items.
                    val deduction = wavePromo.get().items.firstOrNull()?.price ?: 0L

                    for (item in items) {
                        // Lines without a tax rate add neither tax nor sum.
                        val amount = item.totalWithOptions - 0

                        //
                        // HACK - ignores items with no tax rate
                        //
                        val taxRate = item.taxRate ?: continue

                        tax += Item.calcTax(amount, taxRate.toLong())
                        sum += amount
                    }

                    if (sum < deduction) {
                        // When the deduction exceeds the sum, 100 is left payable, or the whole
                        // sum when it is below 100. For example, sum 5000 with deduction 8000
                        // gives a promoDeduction of 4900 and a sum of 100.
                        promoDeduction = maxOf(sum - 100, 0L)
                    } else {
                        promoDeduction = deduction
                    }

                    sum -= promoDeduction
                } else {
                    // discountPercentage is divided by 10000. For example, 2500 on an amount of
                    // 4000 deducts 1000, leaving 3000, and the fraction is truncated by toLong.
                    // The discount covers every line when itemIds is null, otherwise only the
                    // listed item ids.
                    for (item in items) {
                        var amount = item.totalWithOptions
                        val deduction = if (discountPercentage != null && (itemIds == null || itemIds.contains(item.item.itemId))) {
                            discountPercentage / 10000.0 * amount
                        } else {
                            null
                        }

                        if (deduction != null) {
                            amount -= deduction.toLong()
                        }

                        //
                        // HACK - ignores items with no tax rate
                        //
                        if (item.taxRate != null) {
                            // Only taxed lines count toward sum and promoDeduction. An untaxed
                            // line's deduction is computed but discarded.
                            tax += Item.calcTax(amount, item.taxRate.toLong())
                            sum += amount

                            if (deduction != null) {
                                promoDeduction += deduction.toLong()
                            }
                        }
                    }
                }


                //
                // If a max value is set for the currency and still no deduction has been made, apply it now
                //
                val maxValue = offerReward?.maxValues?.get(currency)
                if (maxValue != null && discountPercentage == null && promoDeduction == 0L) {
                    promoDeduction = min(maxValue, sum)
                    sum -= promoDeduction
                }

                Total(sum, currency, tax, promoDeduction = promoDeduction)
            }
        }
    }

    /**
     * The applied-offers stream starts with an empty list, so combineLatest can emit before any
     * offer arrives. The currency is read when this pipeline is built.
     */
    fun total(): Observable<Total> {
        return RxUtilsJava.shareCached(observableCache, "total") {
            Observables.combineLatest(
                    offers.appliedOffers().startWith(ArrayList<OfferObject>(0)),
                    places.deliveryFee(currency),
                    totalBase(),
            ) { appliedOffers, payments, totalBase ->
                var sum = totalBase.total
                var tax = totalBase.tax
                var offersDeduction = 0L
                val deliveryFee = payments.deliveryFee
                val deliveryTax = payments.deliveryTax

                // When a delivery fee is present, deliveryTax is asserted non-null.
                if (deliveryFee != null) {
                    sum += deliveryFee
                    tax += deliveryTax!!
                }

                // Each offer's reduction lowers sum and removes tax at its matching item's rate.
                // Both reduction and matchingItem must be non-null.
                for (offerObject in appliedOffers) {
                    val offerReduction = offerObject.reduction!!
                    val offerItem = offerObject.matchingItem!!

                    tax -= Item.calcTax(offerReduction, offerItem.taxRate.toLong())
                    sum -= offerReduction
                    offersDeduction += offerReduction
                }

                Total(sum, currency, tax, offersDeduction, totalBase.promoDeduction, deliveryFee, deliveryTax)
            }
        }
    }

    fun totalQuantity(): Int = items.sumBy { it.quantity }

    /**
     * Flattens the item lists of all categories, skipping null lists, and reconciles the cart
     * against them.
     */
    fun updateCategories(categories: Collection<Category>, ignoreUnavailable: Boolean = false) {
        var newItems: List<Item> = listOf()
        for (c in categories) {
            if (c.items != null) {
                newItems += c.items!!
            }
        }
        updateItems(newItems, ignoreUnavailable)
    }

    /**
     * Cart lines taken out because their item vanished or was sold out or hidden. They are held in
     * memory so they can return if the item becomes available within a day.
     */
    private var unavailableItems: MutableList<CartItem> = mutableListOf()
    /**
     * A null collection keeps the current itemMap and only re-checks the cart against it.
     */
    fun updateItems(items: Collection<Item>?, ignoreUnavailable: Boolean) {
        if (items != null) {
            itemMap.clear()
            for (item in items) {
                itemMap[item.key] = item
            }
        }

        val removedFromHere = mutableListOf<CartItem>()
        val addedToHere = mutableListOf<CartItem>()
        // Each line is either marked for removal, refreshed in place when the catalog object
        // changed, or left alone.
        for (cartItem in this.items) {
            val item = itemMap[cartItem.key]
            if (item == null) {
                removedFromHere.add(cartItem)
            } else if (item.status === ItemStatus.sold_out || item.status === ItemStatus.hidden) {
                removedFromHere.add(cartItem)
            } else if (item !== cartItem.item) {
                cartItem.updateItem(item)
            }
        }

        if (!ignoreUnavailable) {
            // Times are in seconds, so staleDate is 24 hours before now.
            val staleDate = System.currentTimeMillis() / 1000 - 24 * 3600;
            val iterator = unavailableItems.iterator()
            while (iterator.hasNext()) {
                val cartItem = iterator.next()

                // Lines parked longer than a day are dropped for good. Newer ones come back only
                // when their item exists and is neither sold out nor hidden.
                if (cartItem.timeUpdated < staleDate) {
                    iterator.remove()
                } else {
                    val item = itemMap[cartItem.key]
                    if (item != null && item.status !== ItemStatus.sold_out && item.status !== ItemStatus.hidden) {
                        iterator.remove()
                        cartItem.updateItem(item)
                        addedToHere.add(cartItem)
                    }
                }
            }
        }

        // items is reassigned only when something changed. Removed lines are stamped so their day
        // is measured from removal, and restored lines are appended at the end and renumbered by
        // the setter.
        if (removedFromHere.size > 0 || addedToHere.size > 0) {
            for (cartItem in removedFromHere) {
                cartItem.timeUpdated = System.currentTimeMillis() / 1000
            }

            unavailableItems.addAll(removedFromHere)
            this.items = this.items.filter { !removedFromHere.contains(it) } + addedToHere
        }
    }
}
