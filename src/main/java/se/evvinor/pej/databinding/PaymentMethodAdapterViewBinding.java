/*
 * Declares the binding for a saved payment card row, with four views (logo, name, delete and
 * preferred icons) and a bound PaymentMethodAdapterCardViewModel. Callers inflate or wrap the
 * payment_method_adapter_view layout through the static factories, which hand off to the data
 * binding library to build the concrete subclass. Callers then supply the model with setModel.
 */
package se.evvinor.pej.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.evvinor.pej.R;
import se.belvato.shared.adapter.PaymentMethodAdapterCardViewModel;

public abstract class PaymentMethodAdapterViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView cardLogo;

  @NonNull
  public final TextView cardName;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView preferred;

  /**
   * Holds the last model given to setModel, which getModel returns; it is null before the first
   * call.
   */
  @Bindable
  protected PaymentMethodAdapterCardViewModel mModel;

  /**
   * The concrete subclass passes in the views already cast, in this parameter order, and the final
   * fields then stay fixed.
   */
  protected PaymentMethodAdapterViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView cardLogo, TextView cardName, ImageView delete,
      ImageView preferred) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardLogo = cardLogo;
    this.cardName = cardName;
    this.delete = delete;
    this.preferred = preferred;
  }

  public abstract void setModel(@Nullable PaymentMethodAdapterCardViewModel model);

  @Nullable
  public PaymentMethodAdapterCardViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static PaymentMethodAdapterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentMethodAdapterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates payment_method_adapter_view under root, attaching it only when attachToRoot is
    // true.
    return ViewDataBinding.<PaymentMethodAdapterViewBinding>inflateInternal(inflater, R.layout.payment_method_adapter_view, root, attachToRoot, component);
  }

  @NonNull
  public static PaymentMethodAdapterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentMethodAdapterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the row's root params are not resolved against
    // a container.
    return ViewDataBinding.<PaymentMethodAdapterViewBinding>inflateInternal(inflater, R.layout.payment_method_adapter_view, null, false, component);
  }

  public static PaymentMethodAdapterViewBinding bind(@NonNull View view) {
    // Wraps an existing view using the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaymentMethodAdapterViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from payment_method_adapter_view.
    return (PaymentMethodAdapterViewBinding)bind(component, view, R.layout.payment_method_adapter_view);
  }
}
