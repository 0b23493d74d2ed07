/*
 * Declares the six row views and the PlaceRowModel variable for the pej_place_adapter_row layout,
 * plus static factories that either inflate the layout or bind an existing view. setModel is left
 * to the subclass; getModel returns whatever that setter last stored, possibly null.
 */
package se.belvato.services.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.belvato.services.R;
import se.belvato.view.place.PlaceRowModel;

public abstract class PejPlaceAdapterRowBinding extends ViewDataBinding {
    @NonNull
    public final ImageView arrow;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView description;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView name;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final View separator;
    @NonNull
    public final View separatorTop;
    @Bindable
    protected PlaceRowModel mModel;

    /**
     * The subclass decides which bindings-array index fills each parameter; this constructor only
     * stores the views.
     */
    protected PejPlaceAdapterRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView arrow
        , androidx.appcompat.widget.AppCompatTextView description
        , androidx.appcompat.widget.AppCompatTextView name
        , RelativeLayout rootLayout
        , View separator
        , View separatorTop
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrow = arrow;
        this.description = description;
        this.name = name;
        this.rootLayout = rootLayout;
        this.separator = separator;
        this.separatorTop = separatorTop;
    }
    public abstract void setModel(@Nullable PlaceRowModel model);
    @Nullable
    public PlaceRowModel getModel() {
        return mModel;
    }

    @NonNull
    public static PejPlaceAdapterRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component obtained from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PejPlaceAdapterRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on the pej_place_adapter_row layout being inflated into this binding
        // type.
        return (PejPlaceAdapterRowBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.pej_place_adapter_row, root, attachToRoot, component);
    }
    @NonNull
    public static PejPlaceAdapterRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Like the three-argument form, but with no parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PejPlaceAdapterRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching, so the caller, for example a list
        // adapter, adds the root view itself.
        return (PejPlaceAdapterRowBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.pej_place_adapter_row, null, false, component);
    }
    @NonNull
    public static PejPlaceAdapterRowBinding bind(@NonNull View view) {
        // Expects a view that was inflated from the row layout, and binds it with the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PejPlaceAdapterRowBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for the given view against the row layout, then casts the result to
        // this type.
        return (PejPlaceAdapterRowBinding)bind(component, view, R.layout.pej_place_adapter_row);
    }
}
