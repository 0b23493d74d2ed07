/*
 * Declares the bound views and model variable of the shop-info link row layout, together with
 * factory methods that inflate that layout or bind an existing view. Each overload delegates to
 * the library's inflateInternal or bind with this layout id and casts the result. The subclass
 * provides setModel.
 */
package se.evvinor.pej.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.evvinor.pej.R;
import se.belvato.shoplist.ShopInfoUrlViewModel;

public abstract class ShopInfoLinkRowBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView deliveryPoint;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final AppCompatTextView shopName;

  /**
   * Model variable read by the subclass both when binding and when a click arrives.
   */
  @Bindable
  protected ShopInfoUrlViewModel mModel;

  protected ShopInfoLinkRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView deliveryPoint, ImageView imageView, AppCompatTextView shopName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deliveryPoint = deliveryPoint;
    this.imageView = imageView;
    this.shopName = shopName;
  }

  public abstract void setModel(@Nullable ShopInfoUrlViewModel model);

  @Nullable
  public ShopInfoUrlViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ShopInfoLinkRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component on to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopInfoLinkRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ShopInfoLinkRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.shop_info_link_row, root, attachToRoot, component);
  }

  @NonNull
  public static ShopInfoLinkRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopInfoLinkRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root itself.
    return (ShopInfoLinkRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.shop_info_link_row, null, false, component);
  }

  public static ShopInfoLinkRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShopInfoLinkRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires a view inflated from the link row layout.
    return (ShopInfoLinkRowBinding)bind(component, view, R.layout.shop_info_link_row);
  }
}
