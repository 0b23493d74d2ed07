/*
 * Declares the data-binding holder for the pej_grid_place_image_row layout. It keeps final
 * references to the card, its inner layouts, two image views and the name text, plus a bindable
 * PlaceGridRowModel slot. The static inflate and bind methods pass this layout resource and a
 * binding component to ViewDataBinding, which returns the concrete binding for the layout. Callers
 * then push a model through setModel, which the concrete subclass implements by storing it and
 * scheduling a rebind.
 */
package se.belvato.services.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public abstract class PejGridPlaceImageRowBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView placeIconSmall;

  @NonNull
  public final ImageView placeImageLarge;

  @NonNull
  public final AppCompatTextView placeName;

  /**
   * Holds the last model passed to setModel; getModel returns it as is, so it stays null until a
   * model is set.
   */
  @Bindable
  protected PlaceGridRowModel mModel;

  /**
   * The views arrive already resolved from the inflated root, and the count of observable local
   * fields is passed to the base class unchanged.
   */
  protected PejGridPlaceImageRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, ConstraintLayout cardLayout, FrameLayout frameLayout,
      ImageView placeIconSmall, ImageView placeImageLarge, AppCompatTextView placeName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.cardLayout = cardLayout;
    this.frameLayout = frameLayout;
    this.placeIconSmall = placeIconSmall;
    this.placeImageLarge = placeImageLarge;
    this.placeName = placeName;
  }

  /**
   * The subclass stores the model in mModel, marks it dirty and requests a rebind of the views.
   */
  public abstract void setModel(@Nullable PlaceGridRowModel model);

  @Nullable
  public PlaceGridRowModel getModel() {
    return mModel;
  }

  @NonNull
  public static PejGridPlaceImageRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the process-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PejGridPlaceImageRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated row is added to root; with false, root only
    // supplies layout parameters.
    return ViewDataBinding.<PejGridPlaceImageRowBinding>inflateInternal(inflater, R.layout.pej_grid_place_image_row, root, attachToRoot, component);
  }

  @NonNull
  public static PejGridPlaceImageRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PejGridPlaceImageRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the row is inflated unattached and without parent layout
    // parameters.
    return ViewDataBinding.<PejGridPlaceImageRowBinding>inflateInternal(inflater, R.layout.pej_grid_place_image_row, null, false, component);
  }

  @NonNull
  public static PejGridPlaceImageRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PejGridPlaceImageRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout, cast to this type.
    return (PejGridPlaceImageRowBinding)bind(component, view, R.layout.pej_grid_place_image_row);
  }
}
