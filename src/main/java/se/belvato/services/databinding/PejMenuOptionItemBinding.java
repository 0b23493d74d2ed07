/*
 * Declares the data-binding holder for the pej_menu_option_item layout. It exposes the button, the
 * clear-button container, the clickable row, and the name, description and out-of-stock texts. It
 * also holds two bindable variables: a PejMenuOptionItemViewModel and a boxed position. The static
 * inflate and bind methods pass this layout resource and a binding component to ViewDataBinding,
 * which returns the concrete binding. setModel and setPosition are left to that concrete class,
 * and the getters only return what was last stored.
 */
package se.belvato.services.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.belvato.services.R;
import se.belvato.view.menuoption.PejMenuOptionItemViewModel;

public abstract class PejMenuOptionItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView button;

  @NonNull
  public final ConstraintLayout clearButton;

  @NonNull
  public final LinearLayout clickable;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView outOfStock;

  /**
   * Stays null until setModel stores a value.
   */
  @Bindable
  protected PejMenuOptionItemViewModel mModel;

  /**
   * A boxed Integer, so the position can be null before it is set; callers must check for null
   * before unboxing.
   */
  @Bindable
  protected Integer mPosition;

  /**
   * The views come already resolved from the inflated root and are fixed for the binding's
   * lifetime.
   */
  protected PejMenuOptionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView button, ConstraintLayout clearButton, LinearLayout clickable,
      AppCompatTextView description, AppCompatTextView name, AppCompatTextView outOfStock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.clearButton = clearButton;
    this.clickable = clickable;
    this.description = description;
    this.name = name;
    this.outOfStock = outOfStock;
  }

  public abstract void setModel(@Nullable PejMenuOptionItemViewModel model);

  /**
   * The concrete class stores the value in mPosition; null is accepted.
   */
  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public PejMenuOptionItemViewModel getModel() {
    return mModel;
  }

  /**
   * Returns null if no position has been set yet.
   */
  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  @NonNull
  public static PejMenuOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PejMenuOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the item is not added
    // to it.
    return ViewDataBinding.<PejMenuOptionItemBinding>inflateInternal(inflater, R.layout.pej_menu_option_item, root, attachToRoot, component);
  }

  @NonNull
  public static PejMenuOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PejMenuOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and false, so the item is neither attached nor given parent layout parameters.
    return ViewDataBinding.<PejMenuOptionItemBinding>inflateInternal(inflater, R.layout.pej_menu_option_item, null, false, component);
  }

  @NonNull
  public static PejMenuOptionItemBinding bind(@NonNull View view) {
    // Delegates with the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PejMenuOptionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout, cast to this type.
    return (PejMenuOptionItemBinding)bind(component, view, R.layout.pej_menu_option_item);
  }
}
