/*
 * Declares the view handles and model variable for the menu options group layout: name, price,
 * info and quantity info labels plus a RecyclerView of items. Static inflate and bind methods pass
 * the pej_menu_options_group layout id to the androidx runtime. Unless a component is given, they
 * also pass DataBindingUtil's default component. setModel is left to a subclass, and getModel
 * returns the mModel field.
 */
package se.belvato.services.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import se.belvato.view.menuoption.PejMenuOptionGroupViewModel;

public abstract class PejMenuOptionsGroupBinding extends ViewDataBinding {
    /**
     * The five view fields are final and are assigned once in the constructor from views the
     * runtime found in the inflated layout.
     */
    @NonNull
    public final AppCompatTextView info;
    @NonNull
    public final RecyclerView items;
    @NonNull
    public final AppCompatTextView name;
    @NonNull
    public final AppCompatTextView price;
    @NonNull
    public final AppCompatTextView quantityInfo;
    @Bindable
    protected PejMenuOptionGroupViewModel mModel;

    protected PejMenuOptionsGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatTextView info, RecyclerView items, AppCompatTextView name, AppCompatTextView price,
        AppCompatTextView quantityInfo) {
        // _localFieldCount is passed through unchanged as the number of observable slots.
        super(_bindingComponent, _root, _localFieldCount);
        this.info = info;
        this.items = items;
        this.name = name;
        this.price = price;
        this.quantityInfo = quantityInfo;
    }

    /**
     * With attachToRoot false, the view stays detached and root only supplies layout parameters.
     */
    public static PejMenuOptionsGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PejMenuOptionsGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PejMenuOptionsGroupBinding>inflateInternal(inflater, se.belvato.services.R.layout.pej_menu_options_group, root, attachToRoot, component);
    }

    public static PejMenuOptionsGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PejMenuOptionsGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<PejMenuOptionsGroupBinding>inflateInternal(inflater, se.belvato.services.R.layout.pej_menu_options_group, null, false, component);
    }

    /**
     * The view must be the root of a pej_menu_options_group layout, and the result is cast to this
     * type.
     */
    public static PejMenuOptionsGroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PejMenuOptionsGroupBinding bind(@NonNull View view, @Nullable Object component) {
        return (PejMenuOptionsGroupBinding)bind(component, view, se.belvato.services.R.layout.pej_menu_options_group);
    }

    public abstract void setModel(@Nullable PejMenuOptionGroupViewModel model);
    @Nullable
    public PejMenuOptionGroupViewModel getModel() {
        return mModel;
    }
}
