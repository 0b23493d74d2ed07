/*
 * Holds typed references to the views of the shop list row layout, plus the row model they
 * display, and gives static entry points that inflate or bind that layout. Each overload without a
 * component argument fetches DataBindingUtil's default component and forwards to the overload that
 * takes one. That overload passes the layout resource to ViewDataBinding. Callers then hand over
 * the data through the abstract setModel. Its implementation stores the model in mModel and
 * schedules the views to be refreshed from it.
 */
package se.evvinor.pej.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.evvinor.pej.R;
import se.belvato.shoplist.ShopListRowModel;
import se.belvato.view.custom.PejButton;

public abstract class ShopListRecycleAdapterViewBinding extends ViewDataBinding {
  @NonNull
  public final PejButton bubbleButton;

  @NonNull
  public final FrameLayout favButton;

  @NonNull
  public final PejButton infoButton;

  @NonNull
  public final FrameLayout infoImage;

  @NonNull
  public final TextView shopDistance;

  @NonNull
  public final ImageView shopImage;

  @NonNull
  public final TextView shopName;

  @NonNull
  public final TextView shopTagline;

  /**
   * Model last passed to setModel and returned by getModel; null until a model is set or after
   * null is passed.
   */
  @Bindable
  protected ShopListRowModel mModel;

  /**
   * Receives the child views already located by a subclass and keeps them, so they can be final;
   * _localFieldCount goes to the superclass unchanged.
   */
  protected ShopListRecycleAdapterViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PejButton bubbleButton, FrameLayout favButton, PejButton infoButton,
      FrameLayout infoImage, TextView shopDistance, ImageView shopImage, TextView shopName,
      TextView shopTagline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bubbleButton = bubbleButton;
    this.favButton = favButton;
    this.infoButton = infoButton;
    this.infoImage = infoImage;
    this.shopDistance = shopDistance;
    this.shopImage = shopImage;
    this.shopName = shopName;
    this.shopTagline = shopTagline;
  }

  /**
   * The implementation below stores the model, marks it dirty and requests a rebind, so views
   * update on the next binding pass rather than at once.
   */
  public abstract void setModel(@Nullable ShopListRowModel model);

  @Nullable
  public ShopListRowModel getModel() {
    return mModel;
  }

  @NonNull
  public static ShopListRecycleAdapterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ShopListRecycleAdapterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates shop_list_recycle_adapter_view under root; with attachToRoot false the view is
    // returned unattached and root only serves as its would-be parent.
    return ViewDataBinding.<ShopListRecycleAdapterViewBinding>inflateInternal(inflater, R.layout.shop_list_recycle_adapter_view, root, attachToRoot, component);
  }

  @NonNull
  public static ShopListRecycleAdapterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ShopListRecycleAdapterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the row is inflated detached and the caller must add it
    // to a container.
    return ViewDataBinding.<ShopListRecycleAdapterViewBinding>inflateInternal(inflater, R.layout.shop_list_recycle_adapter_view, null, false, component);
  }

  public static ShopListRecycleAdapterViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ShopListRecycleAdapterViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view inflated from shop_list_recycle_adapter_view; the cast relies on the binding
    // found for that layout id being this type.
    return (ShopListRecycleAdapterViewBinding)bind(component, view, R.layout.shop_list_recycle_adapter_view);
  }
}
