/*
 * Declares typed access to the shop_fragment_header layout: four view references fixed once by the
 * constructor, a bindable model slot whose setter a subclass supplies, and static factories. The
 * inflate overloads build the layout from the resource and the bind overloads attach to an already
 * inflated view. Overloads without a component pass DataBindingUtil's default one, and the
 * deprecated ones take it explicitly.
 */
package se.evvinor.pej.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.belvato.shop.adapter.ShopHeaderCategoryRowModel;

public abstract class ShopFragmentHeaderBinding extends ViewDataBinding {
    @NonNull
    public final se.belvato.view.custom.PejHeader headerImage;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView headers;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView offersRecycleView;
    @NonNull
    public final android.widget.TextView placeTextView;

    @Bindable
    protected ShopHeaderCategoryRowModel mModel;

    protected ShopFragmentHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , se.belvato.view.custom.PejHeader headerImage
        , androidx.recyclerview.widget.RecyclerView headers
        , androidx.recyclerview.widget.RecyclerView offersRecycleView
        , android.widget.TextView placeTextView
    ) {
        // The views arrive already located and cast by the subclass; _localFieldCount tells the
        // base class how many observable fields it may register.
        super(_bindingComponent, _root, _localFieldCount);
        this.headerImage = headerImage;
        this.headers = headers;
        this.offersRecycleView = offersRecycleView;
        this.placeTextView = placeTextView;
    }
    public abstract void setModel(@Nullable ShopHeaderCategoryRowModel model);
    @Nullable
    public ShopHeaderCategoryRowModel getModel() {
        return mModel;
    }

    @NonNull
    public static ShopFragmentHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ShopFragmentHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ShopFragmentHeaderBinding>inflateInternal(inflater, se.evvinor.pej.R.layout.shop_fragment_header, root, attachToRoot, component);
    }
    @NonNull
    public static ShopFragmentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root gets no layout parameters
        // from a parent here.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ShopFragmentHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ShopFragmentHeaderBinding>inflateInternal(inflater, se.evvinor.pej.R.layout.shop_fragment_header, null, false, component);
    }
    public static ShopFragmentHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ShopFragmentHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks view up against the shop_fragment_header layout id and casts the result to this
        // type.
        return (ShopFragmentHeaderBinding)bind(component, view, se.evvinor.pej.R.layout.shop_fragment_header);
    }
}
