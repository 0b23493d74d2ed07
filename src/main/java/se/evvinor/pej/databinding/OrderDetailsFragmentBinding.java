/*
 * Holds typed references to the views of the order-details layout and one bindable OrderViewModel,
 * and offers static factories that inflate or bind that layout. The inflate and bind overloads
 * without a component fill in DataBindingUtil's default component and forward to the overloads
 * that take one. Those pass the order_details_fragment layout id to ViewDataBinding, which builds
 * the concrete OrderDetailsFragmentBindingImpl. Callers then set the model with setOrderModel,
 * which the subclass implements.
 */
package se.evvinor.pej.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.evvinor.pej.R;
import se.belvato.orders.OrderViewModel;
import se.belvato.view.custom.PejHeader;

public abstract class OrderDetailsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout buttonContainer;

  @NonNull
  public final FrameLayout hdrFrameLayout;

  /**
   * This is the binding of the included active-row layout, not a plain view, so it has its own
   * model and pending work.
   */
  @NonNull
  public final OrderActiveRowBinding orderActiveRow;

  @NonNull
  public final PejHeader pejHeader;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView qrStatus;

  @NonNull
  public final TextView receiptButton;

  @NonNull
  public final ConstraintLayout relativeLayout5;

  @NonNull
  public final ScrollView scrollView2;

  /**
   * Written only through the subclass's setOrderModel, so it stays null until a model is set and
   * getOrderModel returns null until then.
   */
  @Bindable
  protected OrderViewModel mOrderModel;

  /**
   * The parameter order must match the casts in the subclass's super call, because each argument
   * is taken from a fixed slot of the mapped-view array.
   */
  protected OrderDetailsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout buttonContainer, FrameLayout hdrFrameLayout, OrderActiveRowBinding orderActiveRow,
      PejHeader pejHeader, ProgressBar progress, TextView qrStatus, TextView receiptButton,
      ConstraintLayout relativeLayout5, ScrollView scrollView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContainer = buttonContainer;
    this.hdrFrameLayout = hdrFrameLayout;
    this.orderActiveRow = orderActiveRow;
    this.pejHeader = pejHeader;
    this.progress = progress;
    this.qrStatus = qrStatus;
    this.receiptButton = receiptButton;
    this.relativeLayout5 = relativeLayout5;
    this.scrollView2 = scrollView2;
  }

  public abstract void setOrderModel(@Nullable OrderViewModel orderModel);

  @Nullable
  public OrderViewModel getOrderModel() {
    return mOrderModel;
  }

  @NonNull
  public static OrderDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OrderDetailsFragmentBinding>inflateInternal(inflater, R.layout.order_details_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static OrderDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned tree is detached and the caller must add
    // getRoot() to a container itself.
    return ViewDataBinding.<OrderDetailsFragmentBinding>inflateInternal(inflater, R.layout.order_details_fragment, null, false, component);
  }

  public static OrderDetailsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderDetailsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast, so the view must be the root of an
    // order_details_fragment layout.
    return (OrderDetailsFragmentBinding)bind(component, view, R.layout.order_details_fragment);
  }
}
