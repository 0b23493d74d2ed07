/*
 * Gives typed access to the seven views of the message_fragment layout and holds a bindable
 * MessageViewModel. Its static factories either inflate that layout or attach to a view that is
 * already inflated. The abstract setModel is implemented by the concrete binding, which stores the
 * model and refreshes the views from it. getModel only returns the value that was last stored.
 * Every inflate and bind overload ends in the data binding base class with
 * R.layout.message_fragment; the overloads without a component pass the default component from
 * DataBindingUtil.
 */
package se.evvinor.pej.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.evvinor.pej.R;
import se.belvato.common.MessageViewModel;
import se.belvato.view.custom.PejButton;

public abstract class MessageFragmentBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatTextView btnActionBottom;
  @NonNull
  public final PejButton btnActionTop;
  @NonNull
  public final AppCompatTextView btnPlainLeft;
  @NonNull
  public final AppCompatTextView btnPlainRight;
  @NonNull
  public final CardView cardLayout;
  @NonNull
  public final AppCompatTextView hdrFrameLayout;
  @NonNull
  public final AppCompatTextView message;

  /**
   * Last model passed to setModel, or null until one is set; the concrete binding reads it when it
   * refreshes the views.
   */
  @Bindable
  protected MessageViewModel mModel;

  /**
   * Takes views that the concrete subclass has already located; the first three arguments are
   * handed unchanged to the base class.
   */
  protected MessageFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btnActionBottom, PejButton btnActionTop,
      AppCompatTextView btnPlainLeft, AppCompatTextView btnPlainRight, CardView cardLayout,
      AppCompatTextView hdrFrameLayout, AppCompatTextView message) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnActionBottom = btnActionBottom;
    this.btnActionTop = btnActionTop;
    this.btnPlainLeft = btnPlainLeft;
    this.btnPlainRight = btnPlainRight;
    this.cardLayout = cardLayout;
    this.hdrFrameLayout = hdrFrameLayout;
    this.message = message;
  }

  public abstract void setModel(@Nullable MessageViewModel model);

  @Nullable
  public MessageViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static MessageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static MessageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MessageFragmentBinding>inflateInternal(inflater, R.layout.message_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MessageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static MessageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root view gets no parent layout
    // parameters.
    return ViewDataBinding.<MessageFragmentBinding>inflateInternal(inflater, R.layout.message_fragment, null, false, component);
  }

  public static MessageFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static MessageFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view already inflated from message_fragment instead of inflating a new one;
    // the cast narrows the base class result to this type.
    return (MessageFragmentBinding)bind(component, view, R.layout.message_fragment);
  }
}
