/*
 * Exposes the views of the shop fragment layout, among them the category list, checkout button,
 * progress bar and several text views. It also carries three bindable inputs: a click listener for
 * scanning, a ShopViewModel and a ShopBaseViewModel. Static factories inflate that layout or bind
 * to an existing root view, always through the same layout resource. The setters for the three
 * inputs are abstract, so how each value reaches the views is left to a subclass, and the getters
 * only return the protected fields.
 */
package se.evvinor.pej.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import se.evvinor.pej.R;
import se.belvato.shop.ShopBaseViewModel;
import se.belvato.shop.ShopViewModel;
import se.belvato.view.custom.PejButton;

public abstract class ShopFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout barcodeIconContainer;

  @NonNull
  public final AppCompatTextView btnPlainLeft;

  @NonNull
  public final AppCompatTextView btnPlainRight;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final ConstraintLayout cancelOkayLayout;

  @NonNull
  public final CardView cardLayout;

  @NonNull
  public final RecyclerView categoryRecyclerView;

  @NonNull
  public final PejButton checkoutButton;

  @NonNull
  public final RelativeLayout contentShop;

  @NonNull
  public final AppCompatTextView deliveryFee;

  @NonNull
  public final AppCompatTextView hdrFrameLayout;

  @NonNull
  public final AppCompatTextView itemCount;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final View separator;

  /**
   * Starts as null; getScanButtonListener returns whatever a subclass last stored here.
   */
  @Bindable
  protected View.OnClickListener mScanButtonListener;

  /**
   * The layout binds two models side by side, this one and mBaseModel, and each has its own
   * abstract setter, so they can be assigned independently.
   */
  @Bindable
  protected ShopViewModel mModel;

  /**
   * Like the other bindable fields, it is read back by its getter and is null until a subclass
   * assigns it.
   */
  @Bindable
  protected ShopBaseViewModel mBaseModel;

  /**
   * Takes fifteen views in the same order as the fields they fill; _localFieldCount sets how many
   * observable slots the base class tracks for change notification.
   */
  protected ShopFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout barcodeIconContainer, AppCompatTextView btnPlainLeft,
      AppCompatTextView btnPlainRight, LinearLayout buttonContainer,
      ConstraintLayout cancelOkayLayout, CardView cardLayout, RecyclerView categoryRecyclerView,
      PejButton checkoutButton, RelativeLayout contentShop, AppCompatTextView deliveryFee,
      AppCompatTextView hdrFrameLayout, AppCompatTextView itemCount, AppCompatTextView message,
      ProgressBar progress, View separator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barcodeIconContainer = barcodeIconContainer;
    this.btnPlainLeft = btnPlainLeft;
    this.btnPlainRight = btnPlainRight;
    this.buttonContainer = buttonContainer;
    this.cancelOkayLayout = cancelOkayLayout;
    this.cardLayout = cardLayout;
    this.categoryRecyclerView = categoryRecyclerView;
    this.checkoutButton = checkoutButton;
    this.contentShop = contentShop;
    this.deliveryFee = deliveryFee;
    this.hdrFrameLayout = hdrFrameLayout;
    this.itemCount = itemCount;
    this.message = message;
    this.progress = progress;
    this.separator = separator;
  }

  /**
   * Abstract, so a subclass decides how the listener is stored and wired to the views of the
   * layout.
   */
  public abstract void setScanButtonListener(@Nullable View.OnClickListener scanButtonListener);

  @Nullable
  public View.OnClickListener getScanButtonListener() {
    return mScanButtonListener;
  }

  public abstract void setModel(@Nullable ShopViewModel model);

  @Nullable
  public ShopViewModel getModel() {
    return mModel;
  }

  public abstract void setBaseModel(@Nullable ShopBaseViewModel baseModel);

  @Nullable
  public ShopBaseViewModel getBaseModel() {
    return mBaseModel;
  }

  @NonNull
  public static ShopFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers without a custom component share the path of
    // the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the shop fragment layout into the given parent; with attachToRoot false the parent
    // only supplies layout params.
    return ViewDataBinding.<ShopFragmentBinding>inflateInternal(inflater, R.layout.shop_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ShopFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the root view comes back unattached and the
    // caller decides where to add it.
    return ViewDataBinding.<ShopFragmentBinding>inflateInternal(inflater, R.layout.shop_fragment, null, false, component);
  }

  public static ShopFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShopFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of the shop fragment layout; the cast assumes the framework
    // returns a binding of this type for that layout.
    return (ShopFragmentBinding)bind(component, view, R.layout.shop_fragment);
  }
}
