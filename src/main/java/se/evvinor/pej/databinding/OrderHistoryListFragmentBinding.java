/*
 * Holds the order-history list layout's header, RecyclerView, placeholder text and root
 * ConstraintLayout, with static factories to inflate or bind it. There is no bindable variable, so
 * callers fill the list and toggle the placeholder through the view fields directly. The factories
 * without a component fill in DataBindingUtil's default component and forward to the overloads
 * that take one. Those hand the order_history_list_fragment layout id to ViewDataBinding, which
 * builds OrderHistoryListFragmentBindingImpl.
 */
package se.evvinor.pej.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import se.evvinor.pej.R;
import se.belvato.view.custom.PejHeader;

public abstract class OrderHistoryListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final PejHeader headerFrame;

  /**
   * The list's adapter and layout manager are not set here, so the code that owns this binding
   * must supply them.
   */
  @NonNull
  public final RecyclerView orderList;

  @NonNull
  public final TextView placeholderText;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * The parameter order must match the slot casts in the subclass constructor.
   */
  protected OrderHistoryListFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PejHeader headerFrame, RecyclerView orderList, TextView placeholderText,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerFrame = headerFrame;
    this.orderList = orderList;
    this.placeholderText = placeholderText;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static OrderHistoryListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderHistoryListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OrderHistoryListFragmentBinding>inflateInternal(inflater, R.layout.order_history_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static OrderHistoryListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderHistoryListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned tree is not attached, because the parent is null and attachToRoot is false.
    return ViewDataBinding.<OrderHistoryListFragmentBinding>inflateInternal(inflater, R.layout.order_history_list_fragment, null, false, component);
  }

  public static OrderHistoryListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderHistoryListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an order_history_list_fragment layout for this cast to hold.
    return (OrderHistoryListFragmentBinding)bind(component, view, R.layout.order_history_list_fragment);
  }
}
