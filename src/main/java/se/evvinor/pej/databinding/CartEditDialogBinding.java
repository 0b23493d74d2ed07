/*
 * Declares the binding type for the cart_edit_dialog layout, with fields for its add button and
 * its item list. The inflate and bind overloads without a component argument fill in
 * DataBindingUtil's default component and delegate to ViewDataBinding, which creates the concrete
 * binding for this layout resource.
 */
package se.evvinor.pej.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import se.evvinor.pej.R;
import se.belvato.view.custom.PejButton;

public abstract class CartEditDialogBinding extends ViewDataBinding {
  @NonNull
  public final PejButton addButton;

  @NonNull
  public final RecyclerView items;

  /**
   * The local field count and the two views come from the concrete subclass, which takes them from
   * its mapped bindings array.
   */
  protected CartEditDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PejButton addButton, RecyclerView items) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.items = items;
  }

  @NonNull
  public static CartEditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; whether the view is attached to root depends on
    // attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CartEditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation is keyed by R.layout.cart_edit_dialog, so the returned object is whatever binding
    // ViewDataBinding maps to that layout.
    return ViewDataBinding.<CartEditDialogBinding>inflateInternal(inflater, R.layout.cart_edit_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static CartEditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view's layout parameters come from no container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CartEditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attach set to false yields a detached view tree that the caller must add.
    return ViewDataBinding.<CartEditDialogBinding>inflateInternal(inflater, R.layout.cart_edit_dialog, null, false, component);
  }

  public static CartEditDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CartEditDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from cart_edit_dialog; otherwise the base bind
    // returns a different binding type or fails.
    return (CartEditDialogBinding)bind(component, view, R.layout.cart_edit_dialog);
  }
}
