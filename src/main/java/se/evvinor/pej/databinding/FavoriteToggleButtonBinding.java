/*
 * Base binding for the favorite_toggle_button layout, with no view fields and one bindable Boolean
 * variable, selected. The inflate and bind factories obtain the binding through ViewDataBinding
 * for that layout id. setSelected is abstract so that a subclass can store the value and schedule
 * a rebind, while getSelected returns the stored value.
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

import se.evvinor.pej.R;

public abstract class FavoriteToggleButtonBinding extends ViewDataBinding {

    @Bindable
    protected Boolean mSelected;

    protected FavoriteToggleButtonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setSelected(@Nullable Boolean selected);
    public Boolean getSelected() {
        return mSelected;
    }

    @NonNull
    public static FavoriteToggleButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return FavoriteToggleButtonBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FavoriteToggleButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passing a root with attachToRoot true adds the inflated view to that root. The
        // three-argument overload reaches here with DataBindingUtil's default component.
        return ViewDataBinding.<FavoriteToggleButtonBinding>inflateInternal(inflater, R.layout.favorite_toggle_button, root, attachToRoot, component);
    }

    @NonNull
    public static FavoriteToggleButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return FavoriteToggleButtonBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FavoriteToggleButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FavoriteToggleButtonBinding>inflateInternal(inflater, R.layout.favorite_toggle_button, null, false, component);
    }

    public static FavoriteToggleButtonBinding bind(@NonNull View view) {
        return FavoriteToggleButtonBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FavoriteToggleButtonBinding bind(@NonNull View view, @Nullable Object component) {
        return (FavoriteToggleButtonBinding)bind(component, view, R.layout.favorite_toggle_button);
    }
}
