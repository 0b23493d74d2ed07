/*
 * Declares the card row's exposed views, cardBrand and cardNumber, and its cardModel variable.
 * Static factories inflate profile_card_row or attach to an existing view. The subclass supplies
 * setCardModel, and getCardModel returns whatever was last stored in mCardModel, which may be
 * null.
 */
package se.evvinor.pej.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.belvato.user.UserCardViewModel;

public abstract class ProfileCardRowBinding extends ViewDataBinding {
    @NonNull
    public final TextView cardBrand;
    @NonNull
    public final TextView cardNumber;

    /**
     * Bindable, so notifyPropertyChanged with the cardModel id informs listeners of this binding.
     */
    @Bindable
    protected UserCardViewModel mCardModel;

    /**
     * The subclass passes views already found in the inflated tree; this constructor only stores
     * them.
     */
    protected ProfileCardRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView cardBrand, TextView cardNumber) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardBrand = cardBrand;
        this.cardNumber = cardNumber;
    }
    public abstract void setCardModel(@Nullable UserCardViewModel cardModel);

    @Nullable
    public UserCardViewModel getCardModel() {
        return mCardModel;
    }

    @NonNull
    public static ProfileCardRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls through to the four-argument form, using the app-wide default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProfileCardRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates profile_card_row, attaching it to root only when attachToRoot is true; the
        // returned binding already holds the looked-up views.
        return ViewDataBinding.<ProfileCardRowBinding>inflateInternal(inflater, se.evvinor.pej.R.layout.profile_card_row, root, attachToRoot, component);
    }
    @NonNull
    public static ProfileCardRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProfileCardRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the row view comes back detached for the caller to add.
        return ViewDataBinding.<ProfileCardRowBinding>inflateInternal(inflater, se.evvinor.pej.R.layout.profile_card_row, null, false, component);
    }
    @NonNull
    public static ProfileCardRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProfileCardRowBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view already inflated from profile_card_row.
        return (ProfileCardRowBinding)bind(component, view, se.evvinor.pej.R.layout.profile_card_row);
    }
}
