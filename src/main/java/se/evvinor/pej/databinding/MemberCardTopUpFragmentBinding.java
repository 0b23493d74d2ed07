/*
 * Declares the binding type for the top-up screen layout. It exposes that layout's nine views as
 * final fields and keeps the bindable MemberCardTopUpViewModel, whose setModel subclasses must
 * implement. Its static inflate and bind methods create or attach a binding for the
 * member_card_top_up_fragment layout, falling back to the default binding component when none is
 * given.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import se.evvinor.pej.R;
import se.belvato.membercard.MemberCardTopUpViewModel;
import se.belvato.view.custom.PejButton;
import se.belvato.view.custom.PejHeader;

public abstract class MemberCardTopUpFragmentBinding extends ViewDataBinding {
  @NonNull
  public final PejButton actionButton;

  @NonNull
  public final TextInputEditText amountInput;

  @NonNull
  public final TextInputLayout amountLayout;

  @NonNull
  public final RecyclerView amountList;

  @NonNull
  public final AppCompatTextView bodyText;

  @NonNull
  public final ConstraintLayout busyContainer;

  @NonNull
  public final PejHeader headerFrame;

  @NonNull
  public final AppCompatTextView loading;

  @NonNull
  public final ProgressBar progress;

  /**
   * The model stays null until setModel runs. getModel returns whatever was stored last.
   */
  @Bindable
  protected MemberCardTopUpViewModel mModel;

  /**
   * Each view is assigned exactly once here. Because the fields are final, the views cannot be
   * swapped after construction.
   */
  protected MemberCardTopUpFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PejButton actionButton, TextInputEditText amountInput,
      TextInputLayout amountLayout, RecyclerView amountList, AppCompatTextView bodyText,
      ConstraintLayout busyContainer, PejHeader headerFrame, AppCompatTextView loading,
      ProgressBar progress) {
    // The local field count passes through to the base class to size its observed slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.amountInput = amountInput;
    this.amountLayout = amountLayout;
    this.amountList = amountList;
    this.bodyText = bodyText;
    this.busyContainer = busyContainer;
    this.headerFrame = headerFrame;
    this.loading = loading;
    this.progress = progress;
  }

  public abstract void setModel(@Nullable MemberCardTopUpViewModel model);

  @Nullable
  public MemberCardTopUpViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static MemberCardTopUpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil. The call then continues to the overload
    // that runs inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MemberCardTopUpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout into the given parent, and attachToRoot decides whether
    // it is added there.
    return ViewDataBinding.<MemberCardTopUpFragmentBinding>inflateInternal(inflater, R.layout.member_card_top_up_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MemberCardTopUpFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MemberCardTopUpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false leaves the returned root without a parent.
    return ViewDataBinding.<MemberCardTopUpFragmentBinding>inflateInternal(inflater, R.layout.member_card_top_up_fragment, null, false, component);
  }

  public static MemberCardTopUpFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MemberCardTopUpFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of this layout.
    return (MemberCardTopUpFragmentBinding)bind(component, view, R.layout.member_card_top_up_fragment);
  }
}
