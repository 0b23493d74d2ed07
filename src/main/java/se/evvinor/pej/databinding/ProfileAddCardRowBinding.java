/*
 * Declares the exposed view and the profileEventHandler variable for the profile_add_card_row
 * layout. Static factories either inflate that layout or attach to a view that is already
 * inflated. Subclasses implement setProfileEventHandler; the getter only returns the stored field.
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

import se.belvato.user.ProfileEventHandler;

/**
 * Base for the add-card row binding; cardBrand is the only view it exposes to callers.
 */
public abstract class ProfileAddCardRowBinding extends ViewDataBinding {
    @NonNull
    public final TextView cardBrand;

    /**
     * Bindable, so notifyPropertyChanged with this variable's id reaches observers of the binding.
     */
    @Bindable
    protected ProfileEventHandler mProfileEventHandler;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass registers.
     */
    protected ProfileAddCardRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView cardBrand) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardBrand = cardBrand;
    }
    public abstract void setProfileEventHandler(@Nullable ProfileEventHandler profileEventHandler);

    @Nullable
    public ProfileEventHandler getProfileEventHandler() {
        return mProfileEventHandler;
    }

    @NonNull
    public static ProfileAddCardRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProfileAddCardRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ProfileAddCardRowBinding>inflateInternal(inflater, se.evvinor.pej.R.layout.profile_add_card_row, root, attachToRoot, component);
    }
    @NonNull
    public static ProfileAddCardRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProfileAddCardRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false means the row comes back detached, and the caller must add it
        // to a parent.
        return ViewDataBinding.<ProfileAddCardRowBinding>inflateInternal(inflater, se.evvinor.pej.R.layout.profile_add_card_row, null, false, component);
    }
    @NonNull
    public static ProfileAddCardRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProfileAddCardRowBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view inflated elsewhere against the profile_add_card_row layout id; the cast
        // expects that layout's binding back.
        return (ProfileAddCardRowBinding)bind(component, view, se.evvinor.pej.R.layout.profile_add_card_row);
    }
}
