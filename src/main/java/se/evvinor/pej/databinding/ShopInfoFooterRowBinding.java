/*
 * Declares the data-binding class for a footer row layout made of text, icon, grouping, list and
 * map views, exposing each as a final field. It also holds a bindable ShopInfoViewModel that a
 * subclass sets through setModel and that getModel returns. Creation goes through the static
 * inflate and bind methods, which pass this layout's id and a binding component to
 * ViewDataBinding, falling back to DataBindingUtil's default component when none is given.
 */
package se.evvinor.pej.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;

import se.evvinor.pej.R;
import se.belvato.shoplist.ShopInfoViewModel;

public abstract class ShopInfoFooterRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView email;

  @NonNull
  public final ImageView emailIcon;

  @NonNull
  public final ConstraintLayout emailLayout;

  /**
   * Only the reference is held; nothing in this class forwards lifecycle calls to the MapView.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final TextView openingHours;

  @NonNull
  public final ConstraintLayout openingHoursLayout;

  @NonNull
  public final TextView phone;

  @NonNull
  public final ImageView phoneIcon;

  @NonNull
  public final ConstraintLayout phoneLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView shopCityCountry;

  @NonNull
  public final TextView shopDescription;

  @NonNull
  public final TextView shopLegalName;

  @NonNull
  public final TextView shopStreet;

  @NonNull
  public final ImageView timeIcon;

  @NonNull
  public final TextView website;

  @NonNull
  public final ImageView websiteIcon;

  @NonNull
  public final ConstraintLayout websiteLayout;

  /**
   * Exposed without an adapter or layout manager; neither is set in this class.
   */
  @NonNull
  public final RecyclerView week;

  /**
   * Written by the subclass's setModel; getModel returns it as last set, possibly null.
   */
  @Bindable
  protected ShopInfoViewModel mModel;

  /**
   * Only stores the view references the subclass hands in, in parameter order; swapping two
   * arguments of the same type, such as two TextViews, would compile and bind the wrong view.
   */
  protected ShopInfoFooterRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView email, ImageView emailIcon, ConstraintLayout emailLayout, MapView map,
      TextView openingHours, ConstraintLayout openingHoursLayout, TextView phone,
      ImageView phoneIcon, ConstraintLayout phoneLayout, ConstraintLayout rootLayout,
      TextView shopCityCountry, TextView shopDescription, TextView shopLegalName,
      TextView shopStreet, ImageView timeIcon, TextView website, ImageView websiteIcon,
      ConstraintLayout websiteLayout, RecyclerView week) {
    super(_bindingComponent, _root, _localFieldCount);
    this.email = email;
    this.emailIcon = emailIcon;
    this.emailLayout = emailLayout;
    this.map = map;
    this.openingHours = openingHours;
    this.openingHoursLayout = openingHoursLayout;
    this.phone = phone;
    this.phoneIcon = phoneIcon;
    this.phoneLayout = phoneLayout;
    this.rootLayout = rootLayout;
    this.shopCityCountry = shopCityCountry;
    this.shopDescription = shopDescription;
    this.shopLegalName = shopLegalName;
    this.shopStreet = shopStreet;
    this.timeIcon = timeIcon;
    this.website = website;
    this.websiteIcon = websiteIcon;
    this.websiteLayout = websiteLayout;
    this.week = week;
  }

  /**
   * How setting the model updates the views is left to the subclass; this class only returns the
   * stored field.
   */
  public abstract void setModel(@Nullable ShopInfoViewModel model);

  @Nullable
  public ShopInfoViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ShopInfoFooterRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component read at call time.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopInfoFooterRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent, when given, also supplies layout params for the row's root.
    return ViewDataBinding.<ShopInfoFooterRowBinding>inflateInternal(inflater, R.layout.shop_info_footer_row, root, attachToRoot, component);
  }

  @NonNull
  public static ShopInfoFooterRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopInfoFooterRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the row's root gets no parent layout params and is not attached.
    return ViewDataBinding.<ShopInfoFooterRowBinding>inflateInternal(inflater, R.layout.shop_info_footer_row, null, false, component);
  }

  @NonNull
  public static ShopInfoFooterRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopInfoFooterRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this footer row layout.
    return (ShopInfoFooterRowBinding)bind(component, view, R.layout.shop_info_footer_row);
  }
}
