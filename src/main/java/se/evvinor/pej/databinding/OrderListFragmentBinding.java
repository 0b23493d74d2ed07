/*
 * Gives typed access to the four views of the order list screen layout: the header, the recycler
 * list, the placeholder text and the root constraint layout. The layout binds no variables, so
 * this class only inflates or wraps that layout. Each inflate and bind overload ends in a data
 * binding library call that constructs the concrete subclass.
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

public abstract class OrderListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final PejHeader headerFrame;

  @NonNull
  public final RecyclerView orderList;

  @NonNull
  public final TextView placeholderText;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * The concrete subclass passes in the views already cast to their types, and _localFieldCount
   * goes straight to the library base class.
   */
  protected OrderListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PejHeader headerFrame, RecyclerView orderList, TextView placeholderText,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerFrame = headerFrame;
    this.orderList = orderList;
    this.placeholderText = placeholderText;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static OrderListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates order_list_fragment under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<OrderListFragmentBinding>inflateInternal(inflater, R.layout.order_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static OrderListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the layout's root params are not resolved against a container.
    return ViewDataBinding.<OrderListFragmentBinding>inflateInternal(inflater, R.layout.order_list_fragment, null, false, component);
  }

  public static OrderListFragmentBinding bind(@NonNull View view) {
    // Wraps an existing view using the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from order_list_fragment.
    return (OrderListFragmentBinding)bind(component, view, R.layout.order_list_fragment);
  }
}
