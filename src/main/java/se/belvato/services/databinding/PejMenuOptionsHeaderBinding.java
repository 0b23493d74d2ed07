/*
 * Declares the view fields and the two bindable variables for the pej_menu_options_header layout,
 * plus static factories that either inflate that layout or bind a view already inflated from it.
 * Subclasses implement setModel and setHeaderModel; the getters return only what those setters
 * last stored, which may be null.
 */
package se.belvato.services.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.belvato.services.R;
import se.belvato.view.custom.PejHeader;
import se.belvato.view.custom.PejHeaderLayoutModel;
import se.belvato.view.menuoption.PejMenuOptionsFragmentViewModel;

public abstract class PejMenuOptionsHeaderBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView description;
    @NonNull
    public final PejHeader expandingActionBar;
    @Bindable
    protected PejMenuOptionsFragmentViewModel mModel;
    @Bindable
    protected PejHeaderLayoutModel mHeaderModel;

    /**
     * Stores the two views the subclass located; _localFieldCount tells the base class how many
     * observable slots to keep.
     */
    protected PejMenuOptionsHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView description
        , PejHeader expandingActionBar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.expandingActionBar = expandingActionBar;
    }
    public abstract void setModel(@Nullable PejMenuOptionsFragmentViewModel model);
    @Nullable
    public PejMenuOptionsFragmentViewModel getModel() {
        return mModel;
    }
    public abstract void setHeaderModel(@Nullable PejHeaderLayoutModel headerModel);
    @Nullable
    public PejHeaderLayoutModel getHeaderModel() {
        return mHeaderModel;
    }

    @NonNull
    public static PejMenuOptionsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component obtained from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PejMenuOptionsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on the pej_menu_options_header layout being inflated into this binding
        // type.
        return (PejMenuOptionsHeaderBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.pej_menu_options_header, root, attachToRoot, component);
    }
    @NonNull
    public static PejMenuOptionsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Like the three-argument form, but with no parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PejMenuOptionsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching, leaving the caller to add the root view
        // somewhere.
        return (PejMenuOptionsHeaderBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.pej_menu_options_header, null, false, component);
    }
    @NonNull
    public static PejMenuOptionsHeaderBinding bind(@NonNull View view) {
        // Expects a view that was inflated from the header layout, and binds it with the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PejMenuOptionsHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for the given view against the header layout, then casts the result
        // to this type.
        return (PejMenuOptionsHeaderBinding)bind(component, view, R.layout.pej_menu_options_header);
    }
}
