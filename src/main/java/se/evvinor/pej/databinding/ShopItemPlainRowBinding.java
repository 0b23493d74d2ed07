/*
 * Holds typed references to the views of the shop_item_plain_row layout and the ShopItemRowModel
 * shown in them, plus factory methods that inflate that layout or attach to a view that is already
 * inflated. setModel is left abstract for a subclass, while getModel returns whatever mModel
 * holds. The overloads without a component argument delegate with
 * DataBindingUtil.getDefaultComponent(), so each chain ends in one inflateInternal or bind call
 * tied to this layout id.
 */
package se.evvinor.pej.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.evvinor.pej.R;
import se.belvato.shop.adapter.ShopItemRowModel;

public abstract class ShopItemPlainRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final ImageView remove;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView soldOut;

  @NonNull
  public final TextView title;

  @Bindable
  protected ShopItemRowModel mModel;

  /**
   * Stores the eight views exactly as given; separator is typed as a plain View, so callers can
   * use only View methods on it.
   */
  protected ShopItemPlainRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView description, ImageView edit, TextView price, TextView quantity, ImageView remove,
      View separator, TextView soldOut, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.edit = edit;
    this.price = price;
    this.quantity = quantity;
    this.remove = remove;
    this.separator = separator;
    this.soldOut = soldOut;
    this.title = title;
  }

  public abstract void setModel(@Nullable ShopItemRowModel model);

  @Nullable
  public ShopItemRowModel getModel() {
    return mModel;
  }

  @NonNull
  public static ShopItemPlainRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopItemPlainRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated row is added to root or root only supplies its
    // layout parameters.
    return ViewDataBinding.<ShopItemPlainRowBinding>inflateInternal(inflater, R.layout.shop_item_plain_row, root, attachToRoot, component);
  }

  @NonNull
  public static ShopItemPlainRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopItemPlainRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the row is created detached.
    return ViewDataBinding.<ShopItemPlainRowBinding>inflateInternal(inflater, R.layout.shop_item_plain_row, null, false, component);
  }

  @NonNull
  public static ShopItemPlainRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopItemPlainRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind resolving the binding for this view and the
    // shop_item_plain_row layout id.
    return (ShopItemPlainRowBinding)bind(component, view, R.layout.shop_item_plain_row);
  }
}
