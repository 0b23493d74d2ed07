/*
 * Gives typed access to the two frames in profile_activity and holds a MessageActivityViewModel
 * for a subclass to bind. Callers obtain it only through the static inflate and bind factories,
 * which all resolve to the same layout id. The deprecated overloads that take a component do the
 * work, and the others add DataBindingUtil's default binding component before delegating to them.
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
import se.belvato.common.MessageActivityViewModel;

/**
 * Base binding for profile_activity. It exposes the frame that hosts the profile fragment and the
 * message container, and holds the MessageActivityViewModel, while the subclass decides how
 * changes are bound.
 */
public abstract class ProfileActivityBinding extends ViewDataBinding {
  /**
   * Set once in the constructor, so the same frame object stays for the life of the binding.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout messageViewContainer;

  /**
   * getModel returns this field as is, so it is null until something assigns it.
   */
  @Bindable
  protected MessageActivityViewModel mModel;

  protected ProfileActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, FrameLayout messageViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.messageViewContainer = messageViewContainer;
  }

  public abstract void setModel(@Nullable MessageActivityViewModel model);

  @Nullable
  public MessageActivityViewModel getModel() {
    return mModel;
  }

  /**
   * root supplies layout params and, when attachToRoot is true, also becomes the parent of the
   * inflated layout.
   */
  @NonNull
  public static ProfileActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProfileActivityBinding>inflateInternal(inflater, R.layout.profile_activity, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so no container's layout params are applied and nothing is
   * attached.
   */
  @NonNull
  public static ProfileActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProfileActivityBinding>inflateInternal(inflater, R.layout.profile_activity, null, false, component);
  }

  /**
   * For a view already inflated from profile_activity; the default binding component is used, as
   * in inflate.
   */
  @NonNull
  public static ProfileActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from profile_activity, because the result is cast to this binding type.
    return (ProfileActivityBinding)bind(component, view, R.layout.profile_activity);
  }
}
