/*
 * Base type for the shop_cart_fragment layout: it exposes four views and two bindable variables,
 * model and isBusy, whose setters a subclass must implement. The inflate and bind overloads
 * without a component pass DataBindingUtil's default component to the deprecated overloads, and
 * those hand the layout id to ViewDataBinding.
 */
package se.evvinor.pej.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import se.evvinor.pej.R;
import se.belvato.shop.ShopCartViewModel;
import se.belvato.view.custom.PejButton;
import se.belvato.view.custom.PejHeader;

public abstract class ShopCartFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout actionButtonContainer;

  @NonNull
  public final RecyclerView cartItems;

  @NonNull
  public final PejButton checkoutButton;

  @NonNull
  public final PejHeader pejHeader;

  @Bindable
  protected ShopCartViewModel mModel;

  /**
   * Boxed and nullable; the implementation unboxes null to false before passing it to the checkout
   * button.
   */
  @Bindable
  protected Boolean mIsBusy;

  /**
   * _localFieldCount is the number of observable slots the subclass registers change listeners on.
   */
  protected ShopCartFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout actionButtonContainer, RecyclerView cartItems, PejButton checkoutButton,
      PejHeader pejHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButtonContainer = actionButtonContainer;
    this.cartItems = cartItems;
    this.checkoutButton = checkoutButton;
    this.pejHeader = pejHeader;
  }

  public abstract void setModel(@Nullable ShopCartViewModel model);

  @Nullable
  public ShopCartViewModel getModel() {
    return mModel;
  }

  public abstract void setIsBusy(@Nullable Boolean isBusy);

  @Nullable
  public Boolean getIsBusy() {
    return mIsBusy;
  }

  @NonNull
  public static ShopCartFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopCartFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShopCartFragmentBinding>inflateInternal(inflater, R.layout.shop_cart_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ShopCartFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopCartFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the inflated root gets no layout parameters from a container.
    return ViewDataBinding.<ShopCartFragmentBinding>inflateInternal(inflater, R.layout.shop_cart_fragment, null, false, component);
  }

  public static ShopCartFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShopCartFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from shop_cart_fragment; the result is cast to this type.
    return (ShopCartFragmentBinding)bind(component, view, R.layout.shop_cart_fragment);
  }
}
