/*
 * Declares the binding for the shop_header_footer_row layout through five bindable variables:
 * header, footer and url text, plus hasHeader and hasFooter flags, with getters here and setters
 * left abstract for a subclass. No view references are held, so everything the row shows comes
 * from these variables. Static inflate and bind factories locate the layout by resource id, using
 * DataBindingUtil's default component unless a deprecated overload is given one.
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

public abstract class ShopHeaderFooterRowBinding extends ViewDataBinding {
    @Bindable
    protected String mHeader;
    @Bindable
    protected String mFooter;
    @Bindable
    protected String mUrl;
    /**
     * Boxed Boolean, so getHasHeader and getHasFooter can return null as well as true or false.
     */
    @Bindable
    protected Boolean mHasHeader;
    @Bindable
    protected Boolean mHasFooter;

    /**
     * No view arguments: the constructor forwards only the component, the root and the count of
     * observable fields.
     */
    protected ShopHeaderFooterRowBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setHeader(@Nullable String header);
    @Nullable
    public String getHeader() {
        return mHeader;
    }
    public abstract void setFooter(@Nullable String footer);
    @Nullable
    public String getFooter() {
        return mFooter;
    }
    public abstract void setUrl(@Nullable String url);
    @Nullable
    public String getUrl() {
        return mUrl;
    }
    public abstract void setHasHeader(@Nullable Boolean hasHeader);
    @Nullable
    public Boolean getHasHeader() {
        return mHasHeader;
    }
    public abstract void setHasFooter(@Nullable Boolean hasFooter);
    @Nullable
    public Boolean getHasFooter() {
        return mHasFooter;
    }

    @NonNull
    public static ShopHeaderFooterRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ShopHeaderFooterRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ShopHeaderFooterRowBinding>inflateInternal(inflater, se.evvinor.pej.R.layout.shop_header_footer_row, root, attachToRoot, component);
    }
    @NonNull
    public static ShopHeaderFooterRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ShopHeaderFooterRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ShopHeaderFooterRowBinding>inflateInternal(inflater, se.evvinor.pej.R.layout.shop_header_footer_row, null, false, component);
    }
    public static ShopHeaderFooterRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Looks view up against the shop_header_footer_row layout id and casts the result to this
     * type.
     */
    @Deprecated
    public static ShopHeaderFooterRowBinding bind(@NonNull View view, @Nullable Object component) {
        return (ShopHeaderFooterRowBinding)bind(component, view, se.evvinor.pej.R.layout.shop_header_footer_row);
    }
}
