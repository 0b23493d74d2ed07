/*
 * Holds direct references to the views of the shop category popup list row layout and to the row
 * model bound to them. It also offers static factories that either inflate that layout or attach
 * to a row view that is already inflated. Subclasses implement setModel, while getModel just
 * returns the last model stored in the protected field. Every factory ends in ViewDataBinding's
 * inflateInternal or bind with the same layout resource, so the returned binding always targets
 * that layout.
 */
package se.evvinor.pej.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.evvinor.pej.R;
import se.belvato.shop.adapter.ShopCategoryPopupListRowModel;

public abstract class ShopCategoryPopupListRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView description;

  @NonNull
  public final View overlay;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final ImageView remove;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View separator;

  @NonNull
  public final View separatorTop;

  @NonNull
  public final TextView title;

  /**
   * Read back by getModel; marked bindable so the data binding framework can report changes to
   * this property.
   */
  @Bindable
  protected ShopCategoryPopupListRowModel mModel;

  /**
   * Receives views already resolved by a subclass; _localFieldCount tells the base class how many
   * observable slots to keep for change tracking.
   */
  protected ShopCategoryPopupListRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrow, LinearLayout contentLayout, TextView description, View overlay,
      TextView quantity, ImageView remove, ConstraintLayout rootLayout, View separator,
      View separatorTop, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.contentLayout = contentLayout;
    this.description = description;
    this.overlay = overlay;
    this.quantity = quantity;
    this.remove = remove;
    this.rootLayout = rootLayout;
    this.separator = separator;
    this.separatorTop = separatorTop;
    this.title = title;
  }

  public abstract void setModel(@Nullable ShopCategoryPopupListRowModel model);

  @Nullable
  public ShopCategoryPopupListRowModel getModel() {
    return mModel;
  }

  @NonNull
  public static ShopCategoryPopupListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, so callers that never set one get the same
    // path as the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopCategoryPopupListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShopCategoryPopupListRowBinding>inflateInternal(inflater, R.layout.shop_category_popup_list_row, root, attachToRoot, component);
  }

  @NonNull
  public static ShopCategoryPopupListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopCategoryPopupListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the row view comes back unattached and the
    // caller decides where to add it.
    return ViewDataBinding.<ShopCategoryPopupListRowBinding>inflateInternal(inflater, R.layout.shop_category_popup_list_row, null, false, component);
  }

  public static ShopCategoryPopupListRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShopCategoryPopupListRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this row layout; the cast assumes the framework returns a
    // binding of this type for that layout.
    return (ShopCategoryPopupListRowBinding)bind(component, view, R.layout.shop_category_popup_list_row);
  }
}
