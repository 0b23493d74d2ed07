/*
 * Declares the binding for the member_card_email_verification_fragment layout: it holds the views
 * of three step cards and a busy card as final fields, keeps the email verification view model,
 * and offers static inflate and bind entry points that pass this layout's id to the
 * ViewDataBinding base. setModel is abstract; in the subclass the model's current step picks which
 * card is visible, its email feeds the step 2 body text, and the three action buttons report fixed
 * steps to the model's interaction listener.
 */
package se.evvinor.pej.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.evvinor.pej.R;
import se.belvato.membercard.MemberCardEmailVerificationViewModel;
import se.belvato.view.custom.PejButton;

public abstract class MemberCardEmailVerificationFragmentBinding extends ViewDataBinding {
  /**
   * Its click reports STEP_SEND through the subclass's listener with source id 1.
   */
  @NonNull
  public final PejButton actionButton;

  /**
   * Its click reports STEP_WAIT_CONFIRM through the listener with source id 2.
   */
  @NonNull
  public final PejButton actionButtonStep2;

  /**
   * Its click reports STEP_COMPLETE through the listener with source id 3.
   */
  @NonNull
  public final PejButton actionButtonStep3;

  /**
   * Static text: no binding expression writes to it, and the same holds for the header images,
   * header texts and progress bar.
   */
  @NonNull
  public final TextView bodyText;

  /**
   * Filled from the model's email on each bind that touches email.
   */
  @NonNull
  public final TextView bodyTextStep2;

  /**
   * Gets true for visibility only when the current step is STEP_BUSY.
   */
  @NonNull
  public final CardView busyContainer;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final ImageView headerImageStep2;

  @NonNull
  public final ImageView headerImageStep3;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView headerTextStep2;

  @NonNull
  public final TextView headerTextStep3;

  @NonNull
  public final ProgressBar progress;

  /**
   * Gets true for visibility only at STEP_SEND; the step 2 and 3 cards follow STEP_WAIT_CONFIRM
   * and STEP_COMPLETE the same way.
   */
  @NonNull
  public final CardView step1Container;

  @NonNull
  public final CardView step2Container;

  @NonNull
  public final CardView step3Container;

  /**
   * Null until setModel runs; the subclass both reads it when binding and observes it for property
   * changes.
   */
  @Bindable
  protected MemberCardEmailVerificationViewModel mModel;

  /**
   * _localFieldCount is 1 from the subclass, the single slot used to observe the model.
   */
  protected MemberCardEmailVerificationFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PejButton actionButton, PejButton actionButtonStep2,
      PejButton actionButtonStep3, TextView bodyText, TextView bodyTextStep2, CardView busyContainer,
      ImageView headerImage, ImageView headerImageStep2, ImageView headerImageStep3,
      TextView headerText, TextView headerTextStep2, TextView headerTextStep3, ProgressBar progress,
      CardView step1Container, CardView step2Container, CardView step3Container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.actionButtonStep2 = actionButtonStep2;
    this.actionButtonStep3 = actionButtonStep3;
    this.bodyText = bodyText;
    this.bodyTextStep2 = bodyTextStep2;
    this.busyContainer = busyContainer;
    this.headerImage = headerImage;
    this.headerImageStep2 = headerImageStep2;
    this.headerImageStep3 = headerImageStep3;
    this.headerText = headerText;
    this.headerTextStep2 = headerTextStep2;
    this.headerTextStep3 = headerTextStep3;
    this.progress = progress;
    this.step1Container = step1Container;
    this.step2Container = step2Container;
    this.step3Container = step3Container;
  }

  public abstract void setModel(@Nullable MemberCardEmailVerificationViewModel model);

  @Nullable
  public MemberCardEmailVerificationViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static MemberCardEmailVerificationFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; root and attachToRoot behave as in
    // LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MemberCardEmailVerificationFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<MemberCardEmailVerificationFragmentBinding>inflateInternal(inflater, R.layout.member_card_email_verification_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MemberCardEmailVerificationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MemberCardEmailVerificationFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and not attached, so the root gets no layout params from a container.
    return ViewDataBinding.<MemberCardEmailVerificationFragmentBinding>inflateInternal(inflater, R.layout.member_card_email_verification_fragment, null, false, component);
  }

  @NonNull
  public static MemberCardEmailVerificationFragmentBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MemberCardEmailVerificationFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MemberCardEmailVerificationFragmentBinding)bind(component, view, R.layout.member_card_email_verification_fragment);
  }
}
