/*
 * Holds typed references to the place name and region text views of the pej_address_selection_row
 * layout, along with the PlaceAddress bound to them. Static factories inflate the layout or wrap a
 * view that is already inflated. The subclass implements setPrediction and does the binding.
 */
package se.belvato.services.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.belvato.services.R;
import se.belvato.view.place.PlaceAddress;

public abstract class PejAddressSelectionRowBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView placeName;

  @NonNull
  public final AppCompatTextView placeRegion;

  /**
   * The current prediction, null until setPrediction runs and read back through getPrediction.
   */
  @Bindable
  protected PlaceAddress mPrediction;

  /**
   * The subclass passes in the two text views after locating them in the inflated row.
   */
  protected PejAddressSelectionRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView placeName, AppCompatTextView placeRegion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.placeName = placeName;
    this.placeRegion = placeRegion;
  }

  public abstract void setPrediction(@Nullable PlaceAddress prediction);

  @Nullable
  public PlaceAddress getPrediction() {
    return mPrediction;
  }

  @NonNull
  public static PejAddressSelectionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false gives the row its container's layout params
    // without adding it to the container.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PejAddressSelectionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<PejAddressSelectionRowBinding>inflateInternal(inflater, R.layout.pej_address_selection_row, parent, attachToParent, component);
  }

  @NonNull
  public static PejAddressSelectionRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PejAddressSelectionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the row's root gets no layout params from a container.
    return ViewDataBinding.<PejAddressSelectionRowBinding>inflateInternal(inflater, R.layout.pej_address_selection_row, null, false, component);
  }

  public static PejAddressSelectionRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PejAddressSelectionRowBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this row layout; the cast relies on the layout id
    // resolving to this binding type.
    return (PejAddressSelectionRowBinding)bind(component, view, R.layout.pej_address_selection_row);
  }
}
