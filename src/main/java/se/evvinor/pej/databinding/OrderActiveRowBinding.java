/*
 * Declares the typed handle for the active-order row layout: one final field per view that has an
 * id, two bindable variables (the order model and an isDetails flag), and static factories that
 * inflate or bind R.layout.order_active_row. The setters are abstract; OrderActiveRowBindingImpl
 * stores the value, marks it dirty and schedules a rebind, while the getters here only return the
 * protected fields. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * bind, substituting DataBindingUtil's default component when none is passed.
 */
package se.evvinor.pej.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.evvinor.pej.R;
import se.belvato.common.NestedRecyclerView;
import se.belvato.orders.OrderStatusView;
import se.belvato.orders.OrderViewModel;

public abstract class OrderActiveRowBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addressContainer;

  @NonNull
  public final View animationLayout;

  @NonNull
  public final TextView deliveryAddress;

  @NonNull
  public final TextView deliveryFee;

  @NonNull
  public final TextView deliveryPoint;

  @NonNull
  public final TextView hdrFrameLayout;

  @NonNull
  public final NestedRecyclerView items;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final TextView message;

  @NonNull
  public final LinearLayout messageContainer;

  @NonNull
  public final ImageView qr;

  @NonNull
  public final ConstraintLayout qrLayout;

  @NonNull
  public final TextView qrStatus;

  @NonNull
  public final RelativeLayout relativeLayout3;

  @NonNull
  public final TextView shopName;

  @NonNull
  public final OrderStatusView statusBar;

  @NonNull
  public final TextView tax;

  @NonNull
  public final TextView timeRequested;

  @NonNull
  public final TextView tipAmount;

  @NonNull
  public final TextView total;

  /**
   * May be null: the subclass reads it through safeUnbox, so null acts as false for the margin,
   * header and QR status, while the two detail containers receive the raw value.
   */
  @Bindable
  protected Boolean mIsDetails;

  /**
   * The subclass observes this model in local field slot 0, so its property changes trigger
   * rebinding, and so does replacing it.
   */
  @Bindable
  protected OrderViewModel mOrderModel;

  /**
   * _localFieldCount is the number of observable variables the subclass watches. The view
   * arguments must be the layout's own views, because the fields are final and never reassigned.
   */
  protected OrderActiveRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addressContainer, View animationLayout, TextView deliveryAddress,
      TextView deliveryFee, TextView deliveryPoint, TextView hdrFrameLayout,
      NestedRecyclerView items, LinearLayout mainContainer, TextView message,
      LinearLayout messageContainer, ImageView qr, ConstraintLayout qrLayout, TextView qrStatus,
      RelativeLayout relativeLayout3, TextView shopName, OrderStatusView statusBar, TextView tax,
      TextView timeRequested, TextView tipAmount, TextView total) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressContainer = addressContainer;
    this.animationLayout = animationLayout;
    this.deliveryAddress = deliveryAddress;
    this.deliveryFee = deliveryFee;
    this.deliveryPoint = deliveryPoint;
    this.hdrFrameLayout = hdrFrameLayout;
    this.items = items;
    this.mainContainer = mainContainer;
    this.message = message;
    this.messageContainer = messageContainer;
    this.qr = qr;
    this.qrLayout = qrLayout;
    this.qrStatus = qrStatus;
    this.relativeLayout3 = relativeLayout3;
    this.shopName = shopName;
    this.statusBar = statusBar;
    this.tax = tax;
    this.timeRequested = timeRequested;
    this.tipAmount = tipAmount;
    this.total = total;
  }

  /**
   * The implementation moves its observer from the previous model to this one before storing it;
   * with null, no model stays observed.
   */
  public abstract void setOrderModel(@Nullable OrderViewModel orderModel);

  @Nullable
  public OrderViewModel getOrderModel() {
    return mOrderModel;
  }

  public abstract void setIsDetails(@Nullable Boolean isDetails);

  @Nullable
  public Boolean getIsDetails() {
    return mIsDetails;
  }

  @NonNull
  public static OrderActiveRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which stays null unless one was set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static OrderActiveRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns the binding for its root, adding the root to root only when
    // attachToRoot is true.
    return ViewDataBinding.<OrderActiveRowBinding>inflateInternal(inflater, R.layout.order_active_row, root, attachToRoot, component);
  }

  @NonNull
  public static OrderActiveRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static OrderActiveRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and does not attach, so no parent layout params are applied; the
    // caller must add the root view itself.
    return ViewDataBinding.<OrderActiveRowBinding>inflateInternal(inflater, R.layout.order_active_row, null, false, component);
  }

  @NonNull
  public static OrderActiveRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static OrderActiveRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding by the layout id order_active_row, so view must be the root of that
    // layout; the cast assumes the binding registered for that id is this type.
    return (OrderActiveRowBinding)bind(component, view, R.layout.order_active_row);
  }
}
