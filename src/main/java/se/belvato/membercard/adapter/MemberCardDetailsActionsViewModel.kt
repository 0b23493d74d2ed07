/*
 * Bindable state for the details action buttons: whether more history can load, whether removal is
 * allowed, and whether a load is running.
 */
package se.belvato.membercard.adapter

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import se.belvato.membercard.MemberCardDetailsInteractionListener
import se.evvinor.pej.BR

class MemberCardDetailsActionsViewModel(
    var historyCurrentDisplayedCount: Int,
    val historyTotalCount: Int,
    val interactionListener: MemberCardDetailsInteractionListener
) : BaseObservable() {

    /**
     * The getter recomputes from the counts and never reads the stored field, so assigning only
     * triggers a rebind. For example, 10 shown of 25 gives true, while 25 of 25 or a total of 0
     * gives false.
     */
    @get:Bindable
    var canLoadMore: Boolean = false
        get() = historyTotalCount > 0 && historyCurrentDisplayedCount < historyTotalCount
        set(value) {
            field = value
            // data binding id of canLoadMore
            notifyPropertyChanged(BR.canLoadMore)
        }

    @get:Bindable
    var canRemove: Boolean = true
        set(value) {
            field = value
            // data binding id of canRemove
            notifyPropertyChanged(BR.canRemove)
        }

    @get:Bindable
    var isLoadMoreBusy: Boolean = false
        set(value) {
            field = value
            // data binding id of isLoadMoreBusy
            notifyPropertyChanged(BR.loadMoreBusy)
        }
}
