/*
 * Declares the binding type for the amount button layout. It holds the frame and text views as
 * final fields, plus the bindable model that subclasses store in their setModel. Its static
 * factories either inflate the member_card_top_up_amount_button layout or bind an existing root of
 * it, and return the binding.
 */
package se.evvinor.pej.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.evvinor.pej.R;
import se.belvato.membercard.adapter.MemberCardTopUpAmountViewModel;

public abstract class MemberCardTopUpAmountButtonBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout selectButtonFrame;

  @NonNull
  public final AppCompatTextView selectButtonText;

  /**
   * Holds the last value given to setModel. It stays null until then, and getModel returns it
   * unchanged.
   */
  @Bindable
  protected MemberCardTopUpAmountViewModel mModel;

  /**
   * The local field count passes straight through to the base class, which sizes its observed
   * slots from it.
   */
  protected MemberCardTopUpAmountButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout selectButtonFrame, AppCompatTextView selectButtonText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectButtonFrame = selectButtonFrame;
    this.selectButtonText = selectButtonText;
  }

  public abstract void setModel(@Nullable MemberCardTopUpAmountViewModel model);

  @Nullable
  public MemberCardTopUpAmountViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static MemberCardTopUpAmountButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component use DataBindingUtil.getDefaultComponent(). They route to
    // the component overloads, which call inflateInternal with this layout's id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MemberCardTopUpAmountButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MemberCardTopUpAmountButtonBinding>inflateInternal(inflater, R.layout.member_card_top_up_amount_button, root, attachToRoot, component);
  }

  @NonNull
  public static MemberCardTopUpAmountButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MemberCardTopUpAmountButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Here the parent is null and attach is false, so the inflated root has no parent.
    return ViewDataBinding.<MemberCardTopUpAmountButtonBinding>inflateInternal(inflater, R.layout.member_card_top_up_amount_button, null, false, component);
  }

  public static MemberCardTopUpAmountButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MemberCardTopUpAmountButtonBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of this layout, since bind resolves the binding by
    // this layout id.
    return (MemberCardTopUpAmountButtonBinding)bind(component, view, R.layout.member_card_top_up_amount_button);
  }
}
