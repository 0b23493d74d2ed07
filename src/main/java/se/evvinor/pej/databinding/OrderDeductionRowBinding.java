/*
 * Declares the typed views and bindable variables of the order_deduction_row layout, a row with a
 * title and a price that shows an OrderOffer in a given currency. The static inflate and bind
 * methods pass the layout id to ViewDataBinding, which creates the concrete subclass. That
 * subclass implements the setters and turns offer and currency into text.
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
import se.belvato.models.OrderOffer;

public abstract class OrderDeductionRowBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Written only by the subclass's setOffer, which also marks the offer as changed. Setting the
   * field directly would not trigger a rebind.
   */
  @Bindable
  protected OrderOffer mOffer;

  @Bindable
  protected String mCurrency;

  protected OrderDeductionRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView price, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.price = price;
    this.title = title;
  }

  /**
   * Abstract so that the implementing subclass can record which values changed and schedule a
   * rebind.
   */
  public abstract void setOffer(@Nullable OrderOffer offer);

  @Nullable
  public OrderOffer getOffer() {
    return mOffer;
  }

  public abstract void setCurrency(@Nullable String currency);

  @Nullable
  public String getCurrency() {
    return mCurrency;
  }

  @NonNull
  public static OrderDeductionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component. Callers who do not need a custom component
    // should use this overload, not the deprecated one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderDeductionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.order_deduction_row, root, attachToRoot, component);
  }

  @NonNull
  public static OrderDeductionRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderDeductionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and no attaching, so the row's root has no layout params from a parent.
    return ViewDataBinding.<OrderDeductionRowBinding>inflateInternal(inflater, R.layout.order_deduction_row, null, false, component);
  }

  public static OrderDeductionRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderDeductionRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library check that the view really came from order_deduction_row
    // before casting the result.
    return (OrderDeductionRowBinding)bind(component, view, R.layout.order_deduction_row);
  }
}
