/*
 * Declares the bound views and model variable of the shop-info header row layout, and provides
 * factory methods that inflate that layout or bind an existing view. Every overload ends in the
 * library's inflateInternal or bind with this layout id, and the result is cast to this type. The
 * subclass supplies setModel.
 */
package se.evvinor.pej.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.evvinor.pej.R;
import se.belvato.shoplist.ShopInfoViewModel;

public abstract class ShopInfoHeaderRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView shopName;

  @NonNull
  public final AppCompatTextView shopTagline;

  /**
   * Observable model variable. Subclasses assign it in setModel and read it when binding.
   */
  @Bindable
  protected ShopInfoViewModel mModel;

  protected ShopInfoHeaderRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView headerImage, ConstraintLayout rootLayout, AppCompatTextView shopName,
      AppCompatTextView shopTagline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerImage = headerImage;
    this.rootLayout = rootLayout;
    this.shopName = shopName;
    this.shopTagline = shopTagline;
  }

  public abstract void setModel(@Nullable ShopInfoViewModel model);

  @Nullable
  public ShopInfoViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ShopInfoHeaderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app's default binding component when the caller supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopInfoHeaderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the header layout and casts the binding the library creates for it.
    return (ShopInfoHeaderRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.shop_info_header_row, root, attachToRoot, component);
  }

  @NonNull
  public static ShopInfoHeaderRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopInfoHeaderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view is returned without being attached anywhere.
    return (ShopInfoHeaderRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.shop_info_header_row, null, false, component);
  }

  public static ShopInfoHeaderRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShopInfoHeaderRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated. The cast expects that view to come from the header
    // row layout.
    return (ShopInfoHeaderRowBinding)bind(component, view, R.layout.shop_info_header_row);
  }
}
