/*
 * Keeps the currently selected option groups and publishes them through a BehaviorSubject, so a
 * new subscriber gets the latest list at once, starting with an empty one. Every change goes
 * through onNext, which merges the input into the stored groups while holding a lock on the
 * subject, then emits the result.
 */
package se.belvato.view.menuoption

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import se.belvato.models.local.CartItemOption
import se.belvato.models.local.CartItemOptionGroup

class SelectedCartItemOptionGroupsWrapper {
    private var groups: List<CartItemOptionGroup> = ArrayList()
    private val innerSubject = BehaviorSubject.createDefault(groups)

    fun onNext(input: Collection<CartItemOptionGroup>) {
        synchronized(innerSubject) {
            groups = mergeGroups(groups, input)
            innerSubject.onNext(groups)
        }
    }

    fun asObservable(): Observable<List<CartItemOptionGroup>> {
        return innerSubject
    }

    fun setOption(
        cartItemOptionGroup: CartItemOptionGroup,
        cartItemOption: CartItemOption,
        quantity: Int
    ) {
        val group = cartItemOption.group

        // Builds a one-option patch group with the new quantity and lets the passed group patch
        // its quantities from it.
        val patchGroup = CartItemOptionGroup()
        patchGroup.group = group
        patchGroup.items = listOf(
            CartItemOption.create(
                group,
                cartItemOption.item,
                quantity
            )
        )

        onNext(listOf(cartItemOptionGroup.patchQuantitiesForGroup(patchGroup)))
    }

    fun setOptions(cartItemOptions: List<CartItemOption>) {
        // Wraps each option in its own one-item group, then merges all of them in a single onNext.
        val groups = cartItemOptions.map { option ->
            CartItemOptionGroup().also { group ->
                group.group = option.group
                group.items = listOf(option)
            }
        }
        onNext(groups)
    }
}
