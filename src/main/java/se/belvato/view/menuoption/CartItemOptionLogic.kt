/*
 * Turns an item key into a live list of option groups for one cart item, each group carrying the
 * quantities the user has chosen. A key change flows through itemKeySubject, then the item lookup,
 * then the online fetch of that item's option groups; the result is combined with the selection
 * wrapper's stream. Both chains are built on first use and cached in fields, so later calls return
 * the same Observable instances. The setters only forward to the wrapper, whose observable feeds
 * the combination, so selections reach subscribers through options().
 */
package se.belvato.view.menuoption

import com.jakewharton.rx.ReplayingShare
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject
import se.belvato.models.MenuOptionGroup
import se.belvato.models.enums.MenuOptionItemType
import se.belvato.models.local.CartItemOption
import se.belvato.models.local.CartItemOptionGroup
import se.belvato.services.PejItemService
import se.belvato.services.PejMenuOptionService

class CartItemOptionLogic(val currency: String, itemKey: String) {

    /**
     * createDefault seeds the subject, so the getter's value!! has a value from construction
     * onward.
     */
    private val itemKeySubject: BehaviorSubject<String> = BehaviorSubject.createDefault(itemKey)
    var itemKey: String
        get() = itemKeySubject.value!!
        set(value) {
            // Emitting here restarts the lookup chain; switchMap drops any request still running
            // for the previous key.
            itemKeySubject.onNext(value)
        }

    /**
     * Null until options() is first called.
     */
    private var optionsObservable: Observable<List<CartItemOptionGroup>>? = null
    private var itemsMenuOptionGroupsObservable: Observable<List<MenuOptionGroup>>? = null

    fun options(): Observable<List<CartItemOptionGroup>> {
        val thisOptionsObservable = optionsObservable
        if (thisOptionsObservable == null) {
            // combineLatest emits nothing until both sources have emitted, then emits on every
            // change of either; each emission rebuilds every group from scratch and applies the
            // current selections.
            val combined: Observable<List<CartItemOptionGroup>> = Observables.combineLatest(itemsMenuOptionGroups(), selectedGroupsObserver.asObservable()) { t1, t2 ->
                return@combineLatest t1.map { CartItemOptionGroup.create(it).putQuantitiesForGroups(t2) }
            }
            this.optionsObservable = combined
            return combined
        } else {
            return thisOptionsObservable
        }
    }

    /**
     * Keeps only chosen items: an item with quantity 2 stays, one with 0 or a placeholder type is
     * dropped. Groups that end up empty are still in the map, and if two groups share an id,
     * associateBy keeps the last.
     */
    fun optionGroups(): Observable<Map<String, CartItemOptionGroup>> =
            options()
                    .map {
                        it.map { group ->
                            CartItemOptionGroup().apply {
                                this.group = group.group
                                // quantity!! throws if any item has a null quantity.
                                items = group.items.filter { it.quantity!! > 0 && it.item.type != MenuOptionItemType.placeholder }
                            }
                        }
                                .associateBy { it.group.id }
                    }

    private var selectedGroupsObserver: SelectedCartItemOptionGroupsWrapper = SelectedCartItemOptionGroupsWrapper()

    fun setOption(cartItemOptionGroup: CartItemOptionGroup, cartItemOption: CartItemOption, quantity: Int) {
        selectedGroupsObserver.setOption(cartItemOptionGroup, cartItemOption, quantity)
    }

    @Deprecated("Use call that includes the CartItemOptionGroup parameter.")
    fun setOption(cartItemOption: CartItemOption, quantity: Int) {
        // The group is looked up in the first list options() emits. The call waits if nothing has
        // emitted yet, and first throws if no group id matches.
        options().take(1)
                .subscribe {
                    setOption(it.first { it.group.id == cartItemOption.group.id }, cartItemOption, quantity)
                }
    }

    fun setOptions(cartItemOptions: List<CartItemOption>) = selectedGroupsObserver.setOptions(cartItemOptions)

    /**
     * Built once and cached like options(), so every caller shares one lookup chain.
     */
    private fun itemsMenuOptionGroups(): Observable<List<MenuOptionGroup>> {
        var localItemLogic = itemsMenuOptionGroupsObservable
        if (localItemLogic == null) {
            localItemLogic = itemKeySubject
                    .switchMap { key ->
                        PejItemService.item(key)
                    }
                    .switchMap { optionalItem ->
                        if (optionalItem.isEmpty()) {
                            // An empty list, not an empty stream, so combineLatest still emits and
                            // the UI gets an empty option list.
                            return@switchMap Observable.just<List<MenuOptionGroup>>(emptyList<MenuOptionGroup>())
                        }

                        val item = optionalItem.get()

                        val itemOptionGroups = item.menuOptionGroups
                        if (itemOptionGroups == null || itemOptionGroups.isEmpty()) {
                            return@switchMap Observable.just<List<MenuOptionGroup>>(emptyList<MenuOptionGroup>())
                        }

                        // shopId!! throws if the item has no shop id.
                        return@switchMap PejMenuOptionService.groupsOnline(item.shopId!!, itemOptionGroups)
                    }
                    .compose(ReplayingShare.instance())
            itemsMenuOptionGroupsObservable = localItemLogic
        }
        return localItemLogic!!
    }
}

// Patches groups with a matching id in place; groups without a match are appended.
fun mergeGroups(start: Collection<CartItemOptionGroup>, patches: Collection<CartItemOptionGroup>): List<CartItemOptionGroup> {
    // Works on a copy, so neither input collection is changed.
    val resultGroups = ArrayList(start)
    patchLoop@ for (patch in patches) {
        val iterator = resultGroups.listIterator()
        while (iterator.hasNext()) {
            val existing = iterator.next()
            if (existing.group.id == patch.group.id) {
                // Only the first group with a matching id is patched. With start [A, B] and
                // patches [B', C], the result is [A, B patched by B', C]. A later patch whose id
                // matches an appended one is merged into it.
                iterator.set(existing.patchQuantitiesForGroup(patch))
                continue@patchLoop
            }
        }
        resultGroups.add(patch)
    }
    return resultGroups
}
