/*
 * Declares the view fields and model slot for the pej_grid_place_fragment layout, leaving setModel
 * to a concrete subclass that performs the actual binding. mModel is marked @Bindable, so changes
 * to it are announced under BR.model. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.pej_grid_place_fragment. The overloads
 * without a component argument fill in DataBindingUtil's default component.
 */
package se.belvato.services.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import se.belvato.services.R;
import se.belvato.view.place.PejPlaceFragmentViewModel;

public abstract class PejGridPlaceFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout addressSelectionContainer;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final AppCompatTextView headerText;

  @NonNull
  public final RecyclerView placeGrid;

  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final View spacer;

  @NonNull
  public final AppCompatTextView subText;

  @NonNull
  public final FrameLayout timeSelectionContainer;

  @NonNull
  public final LinearLayout titleContainer;

  /**
   * Protected so the subclass's setModel can store the model that getModel returns; null means no
   * model is bound.
   */
  @Bindable
  protected PejPlaceFragmentViewModel mModel;

  /**
   * _localFieldCount tells the base class how many observable objects the subclass tracks; the
   * views come from the layout in the subclass's chosen order.
   */
  protected PejGridPlaceFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout addressSelectionContainer, ImageView closeButton, ImageView headerImage,
      AppCompatTextView headerText, RecyclerView placeGrid, ConstraintLayout relativeLayout,
      View spacer, AppCompatTextView subText, FrameLayout timeSelectionContainer,
      LinearLayout titleContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressSelectionContainer = addressSelectionContainer;
    this.closeButton = closeButton;
    this.headerImage = headerImage;
    this.headerText = headerText;
    this.placeGrid = placeGrid;
    this.relativeLayout = relativeLayout;
    this.spacer = spacer;
    this.subText = subText;
    this.timeSelectionContainer = timeSelectionContainer;
    this.titleContainer = titleContainer;
  }

  /**
   * Implementations must store the model in mModel and request a rebind so the views reflect it.
   */
  public abstract void setModel(@Nullable PejPlaceFragmentViewModel model);

  @Nullable
  public PejPlaceFragmentViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static PejGridPlaceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PejGridPlaceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding for that layout.
    return ViewDataBinding.<PejGridPlaceFragmentBinding>inflateInternal(inflater, R.layout.pej_grid_place_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PejGridPlaceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PejGridPlaceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach set to false yields a detached view tree.
    return ViewDataBinding.<PejGridPlaceFragmentBinding>inflateInternal(inflater, R.layout.pej_grid_place_fragment, null, false, component);
  }

  @NonNull
  public static PejGridPlaceFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PejGridPlaceFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind maps the existing view to the binding for this layout ID; the cast assumes the
    // view really is that layout.
    return (PejGridPlaceFragmentBinding)bind(component, view, R.layout.pej_grid_place_fragment);
  }
}
