/*
 * Declares the view fields and model slot for the pej_grid_place_icon_row layout, with setModel
 * left to a concrete subclass. mModel holds a PlaceGridRowModel and is marked @Bindable for
 * BR.model notifications. The static inflate overloads all go through
 * ViewDataBinding.inflateInternal with R.layout.pej_grid_place_icon_row. The bind overloads go
 * through the base bind with that same layout ID. Overloads without a component argument use
 * DataBindingUtil's default component.
 */
package se.belvato.services.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.belvato.services.R;
import se.belvato.view.place.PlaceGridRowModel;

public abstract class PejGridPlaceIconRowBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final ImageView placeIconLarge;

  @NonNull
  public final AppCompatTextView placeName;

  @NonNull
  public final View spacer;

  /**
   * Written by the subclass's setModel and returned by getModel; null when no row model is bound.
   */
  @Bindable
  protected PlaceGridRowModel mModel;

  /**
   * The views are supplied by the subclass in the order mapBindings produced them;
   * _localFieldCount is the number of observed objects.
   */
  protected PejGridPlaceIconRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, ConstraintLayout cardLayout, ImageView placeIconLarge,
      AppCompatTextView placeName, View spacer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.cardLayout = cardLayout;
    this.placeIconLarge = placeIconLarge;
    this.placeName = placeName;
    this.spacer = spacer;
  }

  /**
   * Implementations store the model and request a rebind; see the subclass for which views it
   * drives.
   */
  public abstract void setModel(@Nullable PlaceGridRowModel model);

  @Nullable
  public PlaceGridRowModel getModel() {
    return mModel;
  }

  @NonNull
  public static PejGridPlaceIconRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PejGridPlaceIconRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated row to root only when attachToRoot is true; row adapters typically
    // pass false and let the list attach it.
    return ViewDataBinding.<PejGridPlaceIconRowBinding>inflateInternal(inflater, R.layout.pej_grid_place_icon_row, root, attachToRoot, component);
  }

  @NonNull
  public static PejGridPlaceIconRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PejGridPlaceIconRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Produces a detached row with no parent for layout parameters.
    return ViewDataBinding.<PejGridPlaceIconRowBinding>inflateInternal(inflater, R.layout.pej_grid_place_icon_row, null, false, component);
  }

  @NonNull
  public static PejGridPlaceIconRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PejGridPlaceIconRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this row layout.
    return (PejGridPlaceIconRowBinding)bind(component, view, R.layout.pej_grid_place_icon_row);
  }
}
