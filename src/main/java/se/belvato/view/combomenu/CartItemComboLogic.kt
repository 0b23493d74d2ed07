/*
 * Builds the selectable option groups for a combo item and tracks the user's picks. The item key
 * lives in a BehaviorSubject, and each new key reloads the shop's items and then the item's combo
 * groups, whose entries take image and status from those items. options() combines those groups
 * with the selection wrapper, so every group carries the current quantities. optionGroups()
 * reduces that to a map of chosen, non-placeholder options. The options and combo-group
 * observables are each built once on first call and then reused.
 */
package se.belvato.view.combomenu

import com.jakewharton.rx.ReplayingShare

import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject

import se.belvato.models.ComboGroup
import se.belvato.models.Item
import se.belvato.models.enums.ItemStatus
import se.belvato.models.enums.MenuOptionItemType
import se.belvato.models.local.CartItemOption
import se.belvato.models.local.CartItemOptionGroup
import se.belvato.models.local.OptionGroupInterface
import se.belvato.services.PejComboGroupService
import se.belvato.services.PejItemService
import se.belvato.services.splitItemKey
import se.belvato.view.menuoption.SelectedCartItemOptionGroupsWrapper

class CartItemComboLogic(val currency: String, itemKey: String) {

    private var itemsComboGroupsObservable: Observable<List<ComboGroup>>? = null
    private var optionsObservable: Observable<List<CartItemOptionGroup>>? = null
    /**
     * Holds the current key. Setting itemKey pushes a new value here and restarts the loading
     * chain.
     */
    private val itemKeySubject = BehaviorSubject.createDefault(itemKey)
    private var selectedGroupsObserver = SelectedCartItemOptionGroupsWrapper()

    var itemKey: String
        get() = itemKeySubject.value!!
        set(id) {
            itemKeySubject.onNext(id)
        }

    fun options(): Observable<List<CartItemOptionGroup>> {
        if (optionsObservable == null) {
            val comboGroupsObservable = itemsComboGroups()
            val selectionObservable = selectedGroupsObserver.asObservable()
            // Emits again whenever either the groups or the selection changes. Each emission
            // rebuilds every CartItemOptionGroup from its ComboGroup and applies the selected
            // quantities.
            optionsObservable = Observables.combineLatest(comboGroupsObservable,
                selectionObservable) { cg, cpiog ->
                    cg.map { comboGroup ->
                        val coig = CartItemOptionGroup.create(comboGroup as OptionGroupInterface)
                        coig.putQuantitiesForGroups(cpiog)
                    }
                }
        }
        return optionsObservable!!
    }

    fun optionGroups(): Observable<Map<String, CartItemOptionGroup>> {
        return options().map {
            // Turns the array of CartItemOptionGroups into a map of groups by their id,
            // keeping only selected options that are not placeholders.
            it.map { group ->
                CartItemOptionGroup().apply {
                    this.group = group.group
                    // Options with quantity 0 or below and placeholders are dropped. A group with
                    // no picks stays in the map with empty items.
                    items = group.items.filterNot { it.quantity <= 0 }.filterNot { it.item.type == MenuOptionItemType.placeholder }
                }
            }.associateBy { it.group.id }
        }
    }

    fun setOption(
        cartItemOptionGroup: CartItemOptionGroup,
        cartItemOption: CartItemOption, quantity: Int
    ) {
        // The wrapper's next emission makes options() recompute.
        selectedGroupsObserver.setOption(cartItemOptionGroup, cartItemOption, quantity)
    }

    @Deprecated(message = "Use call that includes the CartItemOptionGroup parameter.")
    fun setOption(cartItemOption: CartItemOption, quantity: Int) {
        // Finds the option's group in the next emitted options list. first() throws if no group
        // has that id.
        options().take(1).subscribe {
            val group = it.first { ocig -> ocig.group.id == cartItemOption.group.id }
            setOption(group, cartItemOption, quantity)
        }
    }

    fun setOptions(cartItemOptions: List<CartItemOption>) {
        selectedGroupsObserver.setOptions(cartItemOptions)
    }

    fun itemsComboGroups(): Observable<List<ComboGroup>> {
        if (itemsComboGroupsObservable == null) {
            // Pull the items of the item's shop, so that they are available when the combo
            // groups are fetched. They supply the availability and images of the combo items.
            val itemsObservable = itemKeySubject
                .switchMap { itemKey ->
                    val ids = splitItemKey(itemKey)
                        ?: return@switchMap Observable.just(mapOf<String, Item>())
                    // ids.first serves as the shop id. A key that splitItemKey cannot split yields
                    // an empty item map instead.
                    PejItemService.forShop(ids.first)
                }

            // Get the combo groups when the item key changes or when the items change.
            itemsComboGroupsObservable = Observables.combineLatest(itemKeySubject, itemsObservable)
                .switchMap { pair ->
                    val ids = splitItemKey(pair.first)
                        ?: return@switchMap Observable.just(listOf<ComboGroup>())
                    // Items are keyed by string, so the id is turned into a string first. A
                    // missing item yields an empty group list.
                    val item = pair.second["" + ids.second]
                        ?: return@switchMap Observable.just(listOf<ComboGroup>())
                    val groupIds = item.menuOptionGroups ?: arrayListOf()
                    PejComboGroupService.groups(ids.first, groupIds)
                        .map { comboGroups ->
                            comboGroups.map {
                                it.list?.forEach { comboItem ->
                                    if (comboItem.itemId != null) {
                                        val comboItemItem = pair.second["" + comboItem.itemId]
                                        comboItem.image = comboItemItem?.images?.firstOrNull()
                                        // The fetched combo groups are changed in place. An entry
                                        // whose item is not in the shop map gets status hidden and
                                        // no image.
                                        comboItem.status = comboItemItem?.status ?: ItemStatus.hidden
                                    }
                                }
                                it
                            }
                        }
                }
                // Share the upstream and replay its latest value to new subscribers.
                .compose(ReplayingShare.instance())
        }

        return itemsComboGroupsObservable!!
    }

}
