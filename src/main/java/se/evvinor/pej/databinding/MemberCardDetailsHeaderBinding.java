/*
 * Declares the typed view references and the model slot for the member_card_details_header layout;
 * the concrete subclass supplies setModel. The static inflate and bind methods produce a binding
 * for that layout. The overloads without a component pass DataBindingUtil.getDefaultComponent() to
 * the deprecated overloads, which call ViewDataBinding.
 */
package se.evvinor.pej.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.evvinor.pej.R;
import se.belvato.membercard.MemberCardDetailsViewModel;

public abstract class MemberCardDetailsHeaderBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once, in the constructor, from the subclass's bindings
   * array.
   */
  @NonNull
  public final AppCompatTextView balanceLabel;

  @NonNull
  public final CardView cardDetailsContainer;

  @NonNull
  public final AppCompatTextView historyLabel;

  @NonNull
  public final AppCompatTextView lblCardName;

  @NonNull
  public final AppCompatTextView lblCardNumber;

  @NonNull
  public final AppCompatTextView topUpDescription;

  /**
   * Holds the bound model returned by getModel; it is null until setModel is called with a model.
   */
  @Bindable
  protected MemberCardDetailsViewModel mModel;

  /**
   * The subclass passes 1 for _localFieldCount, for the single observed model.
   */
  protected MemberCardDetailsHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView balanceLabel, CardView cardDetailsContainer, AppCompatTextView historyLabel,
      AppCompatTextView lblCardName, AppCompatTextView lblCardNumber,
      AppCompatTextView topUpDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.balanceLabel = balanceLabel;
    this.cardDetailsContainer = cardDetailsContainer;
    this.historyLabel = historyLabel;
    this.lblCardName = lblCardName;
    this.lblCardNumber = lblCardNumber;
    this.topUpDescription = topUpDescription;
  }

  public abstract void setModel(@Nullable MemberCardDetailsViewModel model);

  @Nullable
  public MemberCardDetailsViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static MemberCardDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated root is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MemberCardDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MemberCardDetailsHeaderBinding>inflateInternal(inflater, R.layout.member_card_details_header, root, attachToRoot, component);
  }

  @NonNull
  public static MemberCardDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MemberCardDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller adds the returned root itself.
    return ViewDataBinding.<MemberCardDetailsHeaderBinding>inflateInternal(inflater, R.layout.member_card_details_header, null, false, component);
  }

  public static MemberCardDetailsHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MemberCardDetailsHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from member_card_details_header.
    return (MemberCardDetailsHeaderBinding)bind(component, view, R.layout.member_card_details_header);
  }
}
