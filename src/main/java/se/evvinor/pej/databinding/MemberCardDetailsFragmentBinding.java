/*
 * Declares the typed view references and the model slot for the member_card_details_fragment
 * layout; the concrete subclass supplies setModel. The static inflate and bind methods create or
 * attach a binding for that layout. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, and those call
 * ViewDataBinding directly.
 */
package se.evvinor.pej.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import se.evvinor.pej.R;
import se.belvato.membercard.MemberCardDetailsViewModel;
import se.belvato.view.custom.PejButton;
import se.belvato.view.custom.PejHeader;

public abstract class MemberCardDetailsFragmentBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once, in the constructor, from the subclass's bindings
   * array.
   */
  @NonNull
  public final PejButton actionButton;

  @NonNull
  public final ConstraintLayout busyContainer;

  @NonNull
  public final RecyclerView cardDetails;

  @NonNull
  public final PejHeader headerFrame;

  @NonNull
  public final AppCompatTextView loading;

  @NonNull
  public final ProgressBar progress;

  /**
   * The bindable model that getModel returns; it is written by the subclass's setModel and stays
   * null until that is called with a model.
   */
  @Bindable
  protected MemberCardDetailsViewModel mModel;

  /**
   * _localFieldCount is the number of observables the subclass registers; the subclass passes 1,
   * for the model.
   */
  protected MemberCardDetailsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PejButton actionButton, ConstraintLayout busyContainer, RecyclerView cardDetails,
      PejHeader headerFrame, AppCompatTextView loading, ProgressBar progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.busyContainer = busyContainer;
    this.cardDetails = cardDetails;
    this.headerFrame = headerFrame;
    this.loading = loading;
    this.progress = progress;
  }

  public abstract void setModel(@Nullable MemberCardDetailsViewModel model);

  @Nullable
  public MemberCardDetailsViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static MemberCardDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with the default component; attachToRoot decides whether the new root is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MemberCardDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MemberCardDetailsFragmentBinding>inflateInternal(inflater, R.layout.member_card_details_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MemberCardDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MemberCardDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must add the returned root to its
    // hierarchy.
    return ViewDataBinding.<MemberCardDetailsFragmentBinding>inflateInternal(inflater, R.layout.member_card_details_fragment, null, false, component);
  }

  public static MemberCardDetailsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MemberCardDetailsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast assumes that view came from
    // member_card_details_fragment.
    return (MemberCardDetailsFragmentBinding)bind(component, view, R.layout.member_card_details_fragment);
  }
}
