/*
 * Holds typed references to the views of the shop_item_image_row layout and the row model shown in
 * them, plus factory methods that either inflate that layout or wrap a view that is already
 * inflated. The constructor only stores the views it is given. setModel is left to a subclass,
 * while getModel returns whatever mModel holds at the moment. Each inflate and bind overload
 * without a component argument forwards to its sibling with DataBindingUtil.getDefaultComponent(),
 * so the overloads that take a component do the actual work.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.evvinor.pej.R;
import se.belvato.shop.adapter.ShopItemImageRowModel;

public abstract class ShopItemImageRowBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView deliveryPoint;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final RelativeLayout imageOverlay;

  @NonNull
  public final AppCompatTextView outOfStock;

  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final AppCompatTextView quantity;

  @NonNull
  public final ImageView remove;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final RelativeLayout titleLayout;

  @Bindable
  protected ShopItemImageRowModel mModel;

  protected ShopItemImageRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView deliveryPoint, ImageView image, RelativeLayout imageLayout,
      RelativeLayout imageOverlay, AppCompatTextView outOfStock, AppCompatTextView price,
      AppCompatTextView quantity, ImageView remove, ConstraintLayout rootLayout,
      AppCompatTextView title, RelativeLayout titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deliveryPoint = deliveryPoint;
    this.image = image;
    this.imageLayout = imageLayout;
    this.imageOverlay = imageOverlay;
    this.outOfStock = outOfStock;
    this.price = price;
    this.quantity = quantity;
    this.remove = remove;
    this.rootLayout = rootLayout;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  public abstract void setModel(@Nullable ShopItemImageRowModel model);

  @Nullable
  public ShopItemImageRowModel getModel() {
    return mModel;
  }

  @NonNull
  public static ShopItemImageRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopItemImageRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated row is not
    // added to it; with true, the row is added to root.
    return ViewDataBinding.<ShopItemImageRowBinding>inflateInternal(inflater, R.layout.shop_item_image_row, root, attachToRoot, component);
  }

  @NonNull
  public static ShopItemImageRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopItemImageRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the row gets no layout parameters
    // from a container and stays detached.
    return ViewDataBinding.<ShopItemImageRowBinding>inflateInternal(inflater, R.layout.shop_item_image_row, null, false, component);
  }

  @NonNull
  public static ShopItemImageRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopItemImageRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call resolves the binding for this view and the fixed shop_item_image_row
    // layout id, which is why the cast to this type holds.
    return (ShopItemImageRowBinding)bind(component, view, R.layout.shop_item_image_row);
  }
}
