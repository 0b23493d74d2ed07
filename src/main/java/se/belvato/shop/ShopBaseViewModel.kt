/*
 * Holds the observable state of a shop screen's action button, age message and item count. Each
 * Bindable setter stores the new value and then notifies data binding, so bound views re-read it.
 */
package se.belvato.shop

import android.view.View

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import se.evvinor.pej.BR

// The numbers passed to notifyPropertyChanged are the generated data binding field ids.
open class ShopBaseViewModel(onClickAction: View.OnClickListener, actionTitleValue: String = "") :
    BaseObservable() {
    val onClickAction: View.OnClickListener

    /**
     * Keeps the constructor's title apart from actionTitle, which later sets may change, so the
     * starting title stays available.
     */
    var defaultActionTitle: String


    @get:Bindable
    var isActionEnabled = false
        set(actionEnabled) {
            // The field must be stored before notifying, because bound views read the value back
            // through the getter.
            field = actionEnabled
            notifyPropertyChanged(BR.actionEnabled)
        }

    init {
        this.onClickAction = onClickAction
        defaultActionTitle = actionTitleValue
    }

    @get:Bindable
    var actionTitle: String = actionTitleValue
        set(value) {
            field = value
            notifyPropertyChanged(BR.actionTitle)
        }

    @get:Bindable
    var isShowAgeMessage = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.showAgeMessage)
        }

    @get:Bindable
    var totalQuantity: String = "0"
        set(value) {
            field = value
            notifyPropertyChanged(BR.totalQuantity)
        }

}
