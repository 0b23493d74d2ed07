/*
 * Base type for the shop_category_horizontal_scroll layout: it exposes a title, a description, a
 * RecyclerView and the root LinearLayout, plus one bindable model whose setter a subclass
 * implements. The overloads without a component pass DataBindingUtil's default component to the
 * deprecated ones, which inflate or bind using this layout's id.
 */
package se.evvinor.pej.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import se.evvinor.pej.R;
import se.belvato.shop.adapter.ShopCategoryHorizontalScrollModel;

public abstract class ShopCategoryHorizontalScrollBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView title;

  /**
   * Current model, null until set; getModel returns it as is.
   */
  @Bindable
  protected ShopCategoryHorizontalScrollModel mModel;

  /**
   * _localFieldCount is how many observable slots the subclass listens on; the views arrive
   * already located by the subclass.
   */
  protected ShopCategoryHorizontalScrollBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView description, RecyclerView items, LinearLayout rootLayout,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.items = items;
    this.rootLayout = rootLayout;
    this.title = title;
  }

  public abstract void setModel(@Nullable ShopCategoryHorizontalScrollModel model);

  @Nullable
  public ShopCategoryHorizontalScrollModel getModel() {
    return mModel;
  }

  @NonNull
  public static ShopCategoryHorizontalScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopCategoryHorizontalScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters for the inflated view.
    return ViewDataBinding.<ShopCategoryHorizontalScrollBinding>inflateInternal(inflater, R.layout.shop_category_horizontal_scroll, root, attachToRoot, component);
  }

  @NonNull
  public static ShopCategoryHorizontalScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopCategoryHorizontalScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no container layout parameters apply.
    return ViewDataBinding.<ShopCategoryHorizontalScrollBinding>inflateInternal(inflater, R.layout.shop_category_horizontal_scroll, null, false, component);
  }

  public static ShopCategoryHorizontalScrollBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShopCategoryHorizontalScrollBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout; the result is cast to this type.
    return (ShopCategoryHorizontalScrollBinding)bind(component, view, R.layout.shop_category_horizontal_scroll);
  }
}
