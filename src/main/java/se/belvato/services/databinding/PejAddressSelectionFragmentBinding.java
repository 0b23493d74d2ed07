/*
 * Holds typed references to the twenty-one views of the pej_address_selection_fragment layout. It
 * also offers static factories that inflate that layout or wrap a view that is already inflated.
 * No bindable variables are declared here, so the class only gives direct access to the views. The
 * concrete subclass locates the views and passes them in through the constructor. Callers get an
 * instance from inflate or bind and then work with the public fields.
 */
package se.belvato.services.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import se.belvato.services.R;
import se.belvato.view.custom.PejHeader;

public abstract class PejAddressSelectionFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout addressConfirmContainer;

  @NonNull
  public final AutoCompleteTextView addressInput;

  @NonNull
  public final ConstraintLayout autocompleteContainer;

  @NonNull
  public final ConstraintLayout clearButton;

  @NonNull
  public final AppCompatTextView editButton;

  @NonNull
  public final AppCompatTextView hdrFrameLayout;

  @NonNull
  public final PejHeader headerLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final AppCompatTextView incompleteAddressError;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final AppCompatTextView outOfReachButton;

  @NonNull
  public final ConstraintLayout outOfReachContainer;

  @NonNull
  public final AppCompatTextView outOfReachMessage;

  @NonNull
  public final RecyclerView predictionList;

  @NonNull
  public final AppCompatTextView region;

  /**
   * The layout's root container, as located by the subclass in slot 0.
   */
  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final ConstraintLayout relativeLayout3;

  @NonNull
  public final AppCompatTextView street;

  @NonNull
  public final FrameLayout timePickerContainer;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * Parameters come in the same order as the fields are declared; the subclass must pass its array
   * slots in exactly this order, since every field is final and assigned only here.
   */
  protected PejAddressSelectionFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout addressConfirmContainer,
      AutoCompleteTextView addressInput, ConstraintLayout autocompleteContainer,
      ConstraintLayout clearButton, AppCompatTextView editButton,
      AppCompatTextView hdrFrameLayout, PejHeader headerLayout, ImageView iconImage,
      AppCompatTextView incompleteAddressError, LinearLayout linearLayout4,
      AppCompatTextView outOfReachButton, ConstraintLayout outOfReachContainer,
      AppCompatTextView outOfReachMessage, RecyclerView predictionList,
      AppCompatTextView region, ConstraintLayout relativeLayout,
      ConstraintLayout relativeLayout3, AppCompatTextView street, FrameLayout timePickerContainer,
      View view2, View view3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressConfirmContainer = addressConfirmContainer;
    this.addressInput = addressInput;
    this.autocompleteContainer = autocompleteContainer;
    this.clearButton = clearButton;
    this.editButton = editButton;
    this.hdrFrameLayout = hdrFrameLayout;
    this.headerLayout = headerLayout;
    this.iconImage = iconImage;
    this.incompleteAddressError = incompleteAddressError;
    this.linearLayout4 = linearLayout4;
    this.outOfReachButton = outOfReachButton;
    this.outOfReachContainer = outOfReachContainer;
    this.outOfReachMessage = outOfReachMessage;
    this.predictionList = predictionList;
    this.region = region;
    this.relativeLayout = relativeLayout;
    this.relativeLayout3 = relativeLayout3;
    this.street = street;
    this.timePickerContainer = timePickerContainer;
    this.view2 = view2;
    this.view3 = view3;
  }

  @NonNull
  public static PejAddressSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the application-wide default binding component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PejAddressSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates through ViewDataBinding so the concrete subclass for this layout is created; the
    // root is attached to parent only when attachToParent is true.
    return ViewDataBinding.<PejAddressSelectionFragmentBinding>inflateInternal(inflater, R.layout.pej_address_selection_fragment, parent, attachToParent, component);
  }

  @NonNull
  public static PejAddressSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PejAddressSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root is not attached and gets no layout params from a
    // container.
    return ViewDataBinding.<PejAddressSelectionFragmentBinding>inflateInternal(inflater, R.layout.pej_address_selection_fragment, null, false, component);
  }

  public static PejAddressSelectionFragmentBinding bind(@NonNull View view) {
    // Delegates with the default binding component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PejAddressSelectionFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout; the cast relies on the layout id resolving
    // to this binding type.
    return (PejAddressSelectionFragmentBinding)bind(component, view, R.layout.pej_address_selection_fragment);
  }
}
