/*
 * Declares the typed binding for the submit-payment button layout: it exposes the editText and
 * warning views, holds the OrderSubmitButtonViewModel, and offers static inflate and bind
 * factories. Subclasses supply setModel, and every factory resolves the button_submit_payment
 * layout and returns the binding built for it.
 */
package se.evvinor.pej.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.evvinor.pej.R;
import se.belvato.checkout.OrderSubmitButtonViewModel;

public abstract class ButtonSubmitPaymentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView editText;

  @NonNull
  public final AppCompatTextView warning;

  /**
   * Written by the subclass's setModel and returned by getModel; the subclass also reads it while
   * binding and on clicks.
   */
  @Bindable
  protected OrderSubmitButtonViewModel mModel;

  /**
   * _localFieldCount tells the base class how many observables the subclass registers.
   */
  protected ButtonSubmitPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView editText, AppCompatTextView warning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.warning = warning;
  }

  public abstract void setModel(@Nullable OrderSubmitButtonViewModel model);

  @Nullable
  public OrderSubmitButtonViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ButtonSubmitPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ButtonSubmitPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ButtonSubmitPaymentBinding>inflateInternal(inflater, R.layout.button_submit_payment, root, attachToRoot, component);
  }

  @NonNull
  public static ButtonSubmitPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ButtonSubmitPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no parent layout params are applied.
    return ViewDataBinding.<ButtonSubmitPaymentBinding>inflateInternal(inflater, R.layout.button_submit_payment, null, false, component);
  }

  public static ButtonSubmitPaymentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ButtonSubmitPaymentBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view already inflated from button_submit_payment and
    // casts it to this type.
    return (ButtonSubmitPaymentBinding)bind(component, view, R.layout.button_submit_payment);
  }
}
