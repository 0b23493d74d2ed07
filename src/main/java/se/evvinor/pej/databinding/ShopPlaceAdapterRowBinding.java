/*
 * Holds typed references to the views of a place row layout and the PlaceRowModel behind it. The
 * static methods inflate the layout or bind an existing view. Overloads without a component fetch
 * DataBindingUtil's default component and forward to the ones that take it, which pass the layout
 * resource to ViewDataBinding. The model is supplied through the abstract setModel, implemented by
 * the concrete binding below.
 */
package se.evvinor.pej.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.evvinor.pej.R;
import se.belvato.view.place.PlaceRowModel;

public abstract class ShopPlaceAdapterRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final View separator;

  @NonNull
  public final View separatorTop;

  /**
   * Model last given to setModel and read back by getModel; null until set.
   */
  @Bindable
  protected PlaceRowModel mModel;

  /**
   * Stores the child views located by a subclass; separator has no binding expression, but
   * separatorTop does.
   */
  protected ShopPlaceAdapterRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView arrow, AppCompatTextView description, AppCompatTextView name,
      RelativeLayout rootLayout, View separator, View separatorTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.description = description;
    this.name = name;
    this.rootLayout = rootLayout;
    this.separator = separator;
    this.separatorTop = separatorTop;
  }

  /**
   * The implementation stores the model, sets dirty bit 0x1 and requests a rebind, so views change
   * on the next pass.
   */
  public abstract void setModel(@Nullable PlaceRowModel model);

  @Nullable
  public PlaceRowModel getModel() {
    return mModel;
  }

  @NonNull
  public static ShopPlaceAdapterRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ShopPlaceAdapterRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the row comes back detached, with root only as its would-be parent.
    return ViewDataBinding.<ShopPlaceAdapterRowBinding>inflateInternal(inflater, R.layout.shop_place_adapter_row, root, attachToRoot, component);
  }

  @NonNull
  public static ShopPlaceAdapterRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ShopPlaceAdapterRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the row is inflated detached and must be added to a container by the
    // caller.
    return ViewDataBinding.<ShopPlaceAdapterRowBinding>inflateInternal(inflater, R.layout.shop_place_adapter_row, null, false, component);
  }

  public static ShopPlaceAdapterRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ShopPlaceAdapterRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from shop_place_adapter_row; the cast depends on that layout's
    // binding being this type.
    return (ShopPlaceAdapterRowBinding)bind(component, view, R.layout.shop_place_adapter_row);
  }
}
