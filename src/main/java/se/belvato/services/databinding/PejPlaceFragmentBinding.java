/*
 * Holds typed references to the views of the pej_place_fragment layout and the bindable view
 * model, and offers static factories that inflate or bind that layout. Each inflate and bind
 * overload without a component argument forwards to its deprecated twin, passing DataBindingUtil's
 * default component. Those twins call into ViewDataBinding with R.layout.pej_place_fragment. The
 * concrete subclass implements setModel and fills the final view fields through the protected
 * constructor.
 */
package se.belvato.services.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import se.belvato.services.R;
import se.belvato.view.custom.PejHeader;
import se.belvato.view.place.PejPlaceFragmentViewModel;

public abstract class PejPlaceFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout addressSelectionContainer;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout guideInfoContainer;

  @NonNull
  public final PejHeader headerImage;

  @NonNull
  public final AppCompatTextView headerText;

  @NonNull
  public final RecyclerView placeList;

  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final FrameLayout timeSelectionContainer;

  /**
   * Current view model, read through getModel. In the shown code only the subclass's setModel
   * assigns it, so it stays null until a model is set.
   */
  @Bindable
  protected PejPlaceFragmentViewModel mModel;

  /**
   * Receives views that the subclass has already located and stores them. _localFieldCount tells
   * ViewDataBinding how many observable objects the binding tracks.
   */
  protected PejPlaceFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout addressSelectionContainer, FrameLayout container, FrameLayout guideInfoContainer,
      PejHeader headerImage, AppCompatTextView headerText, RecyclerView placeList,
      ConstraintLayout relativeLayout, RelativeLayout relativeLayout2,
      FrameLayout timeSelectionContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressSelectionContainer = addressSelectionContainer;
    this.container = container;
    this.guideInfoContainer = guideInfoContainer;
    this.headerImage = headerImage;
    this.headerText = headerText;
    this.placeList = placeList;
    this.relativeLayout = relativeLayout;
    this.relativeLayout2 = relativeLayout2;
    this.timeSelectionContainer = timeSelectionContainer;
  }

  public abstract void setModel(@Nullable PejPlaceFragmentViewModel model);

  @Nullable
  public PejPlaceFragmentViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static PejPlaceFragmentBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. If root is given, its layout params apply to the new
    // view, and attachToRoot decides whether the view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PejPlaceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PejPlaceFragmentBinding>inflateInternal(inflater, R.layout.pej_place_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PejPlaceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PejPlaceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the new root view gets no parent layout params and is not attached
    // anywhere.
    return ViewDataBinding.<PejPlaceFragmentBinding>inflateInternal(inflater, R.layout.pej_place_fragment, null, false, component);
  }

  @NonNull
  public static PejPlaceFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PejPlaceFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from pej_place_fragment, the layout id passed along
    // with it.
    return (PejPlaceFragmentBinding)bind(component, view, R.layout.pej_place_fragment);
  }
}
