/*
 * Declares the binding for the main_activity layout. It exposes the container views, the ViewPager
 * and two included bindings, plus a bindable InputActivityViewModel that a concrete subclass sets
 * through setModel. Every static inflate and bind overload ends in ViewDataBinding.inflateInternal
 * or bind with R.layout.main_activity. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent().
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
import androidx.viewpager.widget.ViewPager;

import se.evvinor.pej.R;
import se.belvato.user.InputActivityViewModel;

public abstract class MainActivityBinding extends ViewDataBinding {
  @NonNull
  public final InputFragmentBinding authInput;

  @NonNull
  public final FrameLayout inputContainer;

  @NonNull
  public final MessageFragmentBinding messageBinding;

  @NonNull
  public final FrameLayout messageViewContainer;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Stays null until the subclass's setModel stores a value, and getModel returns it unchanged.
   */
  @Bindable
  protected InputActivityViewModel mModel;

  protected MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      InputFragmentBinding authInput, FrameLayout inputContainer,
      MessageFragmentBinding messageBinding, FrameLayout messageViewContainer,
      ViewPager viewPager) {
    // _localFieldCount is the number of observable slots the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.authInput = authInput;
    this.inputContainer = inputContainer;
    this.messageBinding = messageBinding;
    this.messageViewContainer = messageViewContainer;
    this.viewPager = viewPager;
  }

  public abstract void setModel(@Nullable InputActivityViewModel model);

  @Nullable
  public InputActivityViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater rules. When it is true, the inflated view is added to
    // root.
    return ViewDataBinding.<MainActivityBinding>inflateInternal(inflater, R.layout.main_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the root view
    // itself.
    return ViewDataBinding.<MainActivityBinding>inflateInternal(inflater, R.layout.main_activity, null, false, component);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static MainActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for the view was created for main_activity.
    return (MainActivityBinding)bind(component, view, R.layout.main_activity);
  }
}
