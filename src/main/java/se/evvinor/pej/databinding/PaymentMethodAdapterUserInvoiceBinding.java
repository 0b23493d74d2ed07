/*
 * Declares the binding for the user invoice payment method row, which holds no view fields and
 * only the bound PaymentMethodAdapterViewModel. Its inflate and bind factories work over
 * payment_method_adapter_user_invoice. The concrete subclass implements setModel and writes the
 * model's position into the root view's tag, where it can later be read back.
 */
package se.evvinor.pej.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.evvinor.pej.R;
import se.belvato.shared.adapter.PaymentMethodAdapterViewModel;

public abstract class PaymentMethodAdapterUserInvoiceBinding extends ViewDataBinding {
  /**
   * Set by the subclass's setModel and returned by getModel; it is null until a model is set.
   */
  @Bindable
  protected PaymentMethodAdapterViewModel mModel;

  /**
   * No view references are passed in, because the only bound view is the root, which the subclass
   * holds.
   */
  protected PaymentMethodAdapterUserInvoiceBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable PaymentMethodAdapterViewModel model);

  @Nullable
  public PaymentMethodAdapterViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static PaymentMethodAdapterUserInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentMethodAdapterUserInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates payment_method_adapter_user_invoice under root, attaching it only when attachToRoot
    // is true.
    return ViewDataBinding.<PaymentMethodAdapterUserInvoiceBinding>inflateInternal(inflater, R.layout.payment_method_adapter_user_invoice, root, attachToRoot, component);
  }

  @NonNull
  public static PaymentMethodAdapterUserInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentMethodAdapterUserInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach.
    return ViewDataBinding.<PaymentMethodAdapterUserInvoiceBinding>inflateInternal(inflater, R.layout.payment_method_adapter_user_invoice, null, false, component);
  }

  public static PaymentMethodAdapterUserInvoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaymentMethodAdapterUserInvoiceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from payment_method_adapter_user_invoice.
    return (PaymentMethodAdapterUserInvoiceBinding)bind(component, view, R.layout.payment_method_adapter_user_invoice);
  }
}
