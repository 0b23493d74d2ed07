/*
 * Holds the views of one order-history row (chevron icon, id-and-created text, shop name,
 * total-or-status text and root) together with a bindable OrderHistoryRowViewModel. The static
 * factories fill in DataBindingUtil's default component when none is given. They hand the
 * order_history_recycle_row layout id to ViewDataBinding, which builds
 * OrderHistoryRecycleRowBindingImpl. An adapter would set a row model through setOrderModel, and
 * the subclass turns it into texts and a click handler.
 */
package se.evvinor.pej.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.evvinor.pej.R;

public abstract class OrderHistoryRecycleRowBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView chevron;

  @NonNull
  public final AppCompatTextView idCreated;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final AppCompatTextView shopName;

  @NonNull
  public final AppCompatTextView totalStatus;

  /**
   * Set only through the subclass's setOrderModel. It is read again at click time, so a reused row
   * reacts to whatever model it holds at that moment.
   */
  @Bindable
  protected se.belvato.orders.OrderHistoryRowViewModel mOrderModel;

  /**
   * The argument order must match the slot casts in the subclass constructor.
   */
  protected OrderHistoryRecycleRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView chevron, AppCompatTextView idCreated,
      RelativeLayout rootLayout, AppCompatTextView shopName, AppCompatTextView totalStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chevron = chevron;
    this.idCreated = idCreated;
    this.rootLayout = rootLayout;
    this.shopName = shopName;
    this.totalStatus = totalStatus;
  }

  /**
   * Implemented by the subclass, which stores the model and schedules a rebind.
   */
  public abstract void setOrderModel(
      @Nullable se.belvato.orders.OrderHistoryRowViewModel orderModel);

  @Nullable
  public se.belvato.orders.OrderHistoryRowViewModel getOrderModel() {
    return mOrderModel;
  }

  @NonNull
  public static OrderHistoryRecycleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderHistoryRecycleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OrderHistoryRecycleRowBinding>inflateInternal(inflater, R.layout.order_history_recycle_row, root, attachToRoot, component);
  }

  @NonNull
  public static OrderHistoryRecycleRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderHistoryRecycleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached row, so the caller adds it itself.
    return ViewDataBinding.<OrderHistoryRecycleRowBinding>inflateInternal(inflater, R.layout.order_history_recycle_row, null, false, component);
  }

  public static OrderHistoryRecycleRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderHistoryRecycleRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an order_history_recycle_row layout for this cast to hold.
    return (OrderHistoryRecycleRowBinding)bind(component, view, R.layout.order_history_recycle_row);
  }
}
