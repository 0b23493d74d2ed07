/*
 * Abstract data binding for the shop_activity layout. It holds references to two included
 * sub-bindings, for input and messages, and to their containers, plus a busy container and a
 * progress bar. It exposes one bindable view-model variable, whose setter a concrete subclass
 * implements. The static inflate and bind methods create instances through ViewDataBinding, using
 * either the default or a supplied binding component.
 */
package se.evvinor.pej.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.evvinor.pej.R;
import se.belvato.user.InputActivityViewModel;

public abstract class ShopActivityBinding extends ViewDataBinding {
  @NonNull
  public final InputFragmentBinding authInput;

  @NonNull
  public final RelativeLayout busyViewContainer;

  @NonNull
  public final FrameLayout inputContainer;

  @NonNull
  public final MessageFragmentBinding messageBinding;

  @NonNull
  public final FrameLayout messageViewContainer;

  @NonNull
  public final ProgressBar progress;

  /**
   * Written only by the subclass's setModel; null until one is set, and getModel returns it
   * unchanged.
   */
  @Bindable
  protected InputActivityViewModel mModel;

  /**
   * _localFieldCount sizes ViewDataBinding's table of observed objects; the views come from the
   * inflated layout and are stored unchanged.
   */
  protected ShopActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      InputFragmentBinding authInput, RelativeLayout busyViewContainer,
      FrameLayout inputContainer, MessageFragmentBinding messageBinding,
      FrameLayout messageViewContainer, ProgressBar progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authInput = authInput;
    this.busyViewContainer = busyViewContainer;
    this.inputContainer = inputContainer;
    this.messageBinding = messageBinding;
    this.messageViewContainer = messageViewContainer;
    this.progress = progress;
  }

  /**
   * Implemented by the concrete subclass, which stores the model and schedules a rebind of the
   * bound views; null is accepted.
   */
  public abstract void setModel(@Nullable InputActivityViewModel model);

  @Nullable
  public InputActivityViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ShopActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShopActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.shop_activity through ViewDataBinding; with attachToRoot false the caller
    // must add getRoot() to a parent.
    return ViewDataBinding.<ShopActivityBinding>inflateInternal(inflater, R.layout.shop_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ShopActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShopActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so no parent layout params are applied.
    return ViewDataBinding.<ShopActivityBinding>inflateInternal(inflater, R.layout.shop_activity, null, false, component);
  }

  @NonNull
  public static ShopActivityBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShopActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a shop_activity layout for the cast to hold.
    return (ShopActivityBinding)bind(component, view, R.layout.shop_activity);
  }
}
