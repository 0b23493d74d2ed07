/*
 * Holds typed references to the six views of the order item row layout and the order item view
 * model bound to them. Its factory methods either inflate that layout or wrap a view that is
 * already inflated. Every factory path ends in the data binding library, which builds the concrete
 * subclass. Callers then supply the model through setOrderItemModel, whose implementation marks
 * the row for rebinding.
 */
package se.evvinor.pej.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.evvinor.pej.R;
import se.belvato.orders.OrderItemViewModel;

public abstract class OrderItemRecycleRowBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView itemDelivery;

  @NonNull
  public final AppCompatTextView options;

  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView total;

  /**
   * Holds the last model passed to setOrderItemModel, which getOrderItemModel returns and the
   * subclass reads when it fills the views; it stays null until a model is set.
   */
  @Bindable
  protected OrderItemViewModel mOrderItemModel;

  /**
   * The concrete subclass passes in the views in this order after pulling them from its mapped
   * view array; because the fields are final, each view reference stays fixed for the life of the
   * binding.
   */
  protected OrderItemRecycleRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView itemDelivery, AppCompatTextView options, AppCompatTextView price,
      RelativeLayout rootLayout, AppCompatTextView title, AppCompatTextView total) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemDelivery = itemDelivery;
    this.options = options;
    this.price = price;
    this.rootLayout = rootLayout;
    this.title = title;
    this.total = total;
  }

  public abstract void setOrderItemModel(@Nullable OrderItemViewModel orderItemModel);

  @Nullable
  public OrderItemViewModel getOrderItemModel() {
    return mOrderItemModel;
  }

  @NonNull
  public static OrderItemRecycleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the process-wide default binding component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderItemRecycleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates order_item_recycle_row and builds its binding, adding the row to
    // root only when attachToRoot is true.
    return ViewDataBinding.<OrderItemRecycleRowBinding>inflateInternal(inflater, R.layout.order_item_recycle_row, root, attachToRoot, component);
  }

  @NonNull
  public static OrderItemRecycleRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderItemRecycleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the row's root layout params are not resolved
    // against a container.
    return ViewDataBinding.<OrderItemRecycleRowBinding>inflateInternal(inflater, R.layout.order_item_recycle_row, null, false, component);
  }

  public static OrderItemRecycleRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderItemRecycleRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from order_item_recycle_row; the cast assumes the view came
    // from this layout.
    return (OrderItemRecycleRowBinding)bind(component, view, R.layout.order_item_recycle_row);
  }
}
