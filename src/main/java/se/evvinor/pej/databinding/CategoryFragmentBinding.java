/*
 * Gives typed access to the views of the category_fragment layout, a PejButton checkoutButton and
 * a RecyclerView items, plus one bindable ShopBaseViewModel variable. Callers get an instance
 * through inflate or bind. Each overload without a component passes DataBindingUtil's default
 * component to its sibling, and that sibling hands the layout id to ViewDataBinding. setModel is
 * abstract so that the concrete subclass can register the model and schedule a rebind, while
 * getModel returns whatever was last stored.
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
import androidx.recyclerview.widget.RecyclerView;

import se.evvinor.pej.R;
import se.belvato.shop.ShopBaseViewModel;
import se.belvato.view.custom.PejButton;

public abstract class CategoryFragmentBinding extends ViewDataBinding {

    @NonNull
    public final PejButton checkoutButton;

    @NonNull
    public final RecyclerView items;

    /**
     * Holds the model last passed to setModel. It is null until one is set, and the subclass reads
     * it each time it rebinds.
     */
    @Bindable
    protected ShopBaseViewModel mModel;

    protected CategoryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, PejButton checkoutButton, RecyclerView items) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkoutButton = checkoutButton;
        this.items = items;
    }

    public abstract void setModel(@Nullable ShopBaseViewModel model);
    public ShopBaseViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static CategoryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return CategoryFragmentBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CategoryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CategoryFragmentBinding>inflateInternal(inflater, R.layout.category_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static CategoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return CategoryFragmentBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CategoryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and an attachToRoot of false, so the caller must add the returned root
        // view to a hierarchy itself.
        return ViewDataBinding.<CategoryFragmentBinding>inflateInternal(inflater, R.layout.category_fragment, null, false, component);
    }

    public static CategoryFragmentBinding bind(@NonNull View view) {
        return CategoryFragmentBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CategoryFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Reuses the children of an already inflated category_fragment view instead of inflating
        // new ones.
        return (CategoryFragmentBinding)bind(component, view, R.layout.category_fragment);
    }
}
