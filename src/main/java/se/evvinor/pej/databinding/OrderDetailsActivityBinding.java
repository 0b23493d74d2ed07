/*
 * Declares the views and the model variable of the order_details_activity layout. The layout has
 * two containers and an included input fragment exposed as its own binding. The static inflate and
 * bind overloads pass the layout id to ViewDataBinding, which creates the concrete subclass. That
 * subclass observes an InputActivityViewModel to switch the containers on and off.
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

import se.evvinor.pej.R;
import se.belvato.user.InputActivityViewModel;

public abstract class OrderDetailsActivityBinding extends ViewDataBinding {
  /**
   * A nested binding for the included input layout, not a plain view. Its model is passed down
   * from this binding's model.
   */
  @NonNull
  public final InputFragmentBinding authInput;

  @NonNull
  public final FrameLayout inputContainer;

  @NonNull
  public final FrameLayout messageViewContainer;

  /**
   * Set only through the subclass's setModel, which also registers the model for change
   * notifications.
   */
  @Bindable
  protected InputActivityViewModel mModel;

  protected OrderDetailsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      InputFragmentBinding authInput, FrameLayout inputContainer,
      FrameLayout messageViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authInput = authInput;
    this.inputContainer = inputContainer;
    this.messageViewContainer = messageViewContainer;
  }

  public abstract void setModel(@Nullable InputActivityViewModel model);

  @Nullable
  public InputActivityViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static OrderDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, the same as the deprecated overload with an explicit
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.order_details_activity, root, attachToRoot, component);
  }

  @NonNull
  public static OrderDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates unattached with no parent, so the root has no layout params from a parent.
    return ViewDataBinding.<OrderDetailsActivityBinding>inflateInternal(inflater, R.layout.order_details_activity, null, false, component);
  }

  public static OrderDetailsActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderDetailsActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is checked by the library before the cast, so a view from another layout is
    // not taken for this one.
    return (OrderDetailsActivityBinding)bind(component, view, R.layout.order_details_activity);
  }
}
