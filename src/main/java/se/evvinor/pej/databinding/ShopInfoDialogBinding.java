/*
 * Declares the data-binding class for a dialog layout: it exposes the layout's header, container,
 * progress bar, list and web views as final fields and holds a bindable ShopInfoHeaderViewModel
 * whose setter a subclass implements. The static inflate and bind methods are the entry points.
 * Each passes the layout id to ViewDataBinding together with either the given component or
 * DataBindingUtil's default, and ViewDataBinding returns the concrete binding for that layout.
 */
package se.evvinor.pej.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import se.evvinor.pej.R;
import se.belvato.shoplist.ShopInfoHeaderViewModel;
import se.belvato.view.custom.PejHeader;

public abstract class ShopInfoDialogBinding extends ViewDataBinding {
  @NonNull
  public final PejHeader hdrFrameLayout;

  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView shopInfo;

  @NonNull
  public final WebView webView;

  @NonNull
  public final RelativeLayout webViewContainer;

  /**
   * Written by the subclass's setModel; getModel returns it as last set, possibly null.
   */
  @Bindable
  protected ShopInfoHeaderViewModel mModel;

  /**
   * _localFieldCount tells the base class how many observable values the subclass registers
   * listeners for.
   */
  protected ShopInfoDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PejHeader hdrFrameLayout, FrameLayout headerContainer, ProgressBar progress,
      RecyclerView shopInfo, WebView webView, RelativeLayout webViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hdrFrameLayout = hdrFrameLayout;
    this.headerContainer = headerContainer;
    this.progress = progress;
    this.shopInfo = shopInfo;
    this.webView = webView;
    this.webViewContainer = webViewContainer;
  }

  /**
   * The shown implementation also registers for the model's change events and schedules a rebind;
   * assigning mModel directly would skip both.
   */
  public abstract void setModel(@Nullable ShopInfoHeaderViewModel model);

  @Nullable
  public ShopInfoHeaderViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ShopInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Reads the default component at call time, so only bindings created after a change of default
    // use the new one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShopInfoDialogBinding>inflateInternal(inflater, R.layout.shop_info_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ShopInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the root gets no parent layout params.
    return ViewDataBinding.<ShopInfoDialogBinding>inflateInternal(inflater, R.layout.shop_info_dialog, null, false, component);
  }

  @NonNull
  public static ShopInfoDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopInfoDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast assumes the view came from this dialog layout.
    return (ShopInfoDialogBinding)bind(component, view, R.layout.shop_info_dialog);
  }
}
