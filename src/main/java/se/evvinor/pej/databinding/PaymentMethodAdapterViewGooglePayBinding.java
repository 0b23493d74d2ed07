/*
 * Declares the typed view fields and the model accessor of the Google Pay row binding, plus the
 * static inflate and bind factories that create one from the
 * payment_method_adapter_view_google_pay layout. Each factory without a component argument passes
 * DataBindingUtil's default component to its deprecated twin, which does the work.
 */
package se.evvinor.pej.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.evvinor.pej.R;
import se.belvato.shared.adapter.PaymentMethodAdapterViewModel;

/**
 * Row binding for the Google Pay payment method: its name and the preferred icon. The model
 * supplies the position and whether the icon shows.
 */
public abstract class PaymentMethodAdapterViewGooglePayBinding extends ViewDataBinding {
  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView preferred;

  /**
   * Null until a model is set; getModel returns it as stored.
   */
  @Bindable
  protected PaymentMethodAdapterViewModel mModel;

  protected PaymentMethodAdapterViewGooglePayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView name, ImageView preferred) {
    // _localFieldCount is the number of observable fields the concrete binding watches, handed on
    // to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
    this.preferred = preferred;
  }

  public abstract void setModel(@Nullable PaymentMethodAdapterViewModel model);

  @Nullable
  public PaymentMethodAdapterViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static PaymentMethodAdapterViewGooglePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentMethodAdapterViewGooglePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated row is added to root. With false, root still supplies
    // the layout params, as with LayoutInflater.
    return ViewDataBinding.<PaymentMethodAdapterViewGooglePayBinding>inflateInternal(inflater, R.layout.payment_method_adapter_view_google_pay, root, attachToRoot, component);
  }

  @NonNull
  public static PaymentMethodAdapterViewGooglePayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentMethodAdapterViewGooglePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the row is neither attached nor given layout params, and the caller
    // sets those when adding it.
    return ViewDataBinding.<PaymentMethodAdapterViewGooglePayBinding>inflateInternal(inflater, R.layout.payment_method_adapter_view_google_pay, null, false, component);
  }

  public static PaymentMethodAdapterViewGooglePayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaymentMethodAdapterViewGooglePayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from payment_method_adapter_view_google_pay.
    return (PaymentMethodAdapterViewGooglePayBinding)bind(component, view, R.layout.payment_method_adapter_view_google_pay);
  }
}
