/*
 * Declares the binding for the member_card_details_history_row layout: it holds the row's two text
 * views and one plain view as final fields, keeps the transaction view model the row shows, and
 * offers static inflate and bind entry points that pass this layout's id to the ViewDataBinding
 * base. setModel is abstract; in the subclass it stores the model and schedules the rebind that
 * copies the formatted amount and date into the text views.
 */
package se.evvinor.pej.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.evvinor.pej.R;
import se.belvato.membercard.adapter.MemberCardDetailsTransactionViewModel;

public abstract class MemberCardDetailsHistoryRowBinding extends ViewDataBinding {
  /**
   * Receives the model's formatted amount on each bind, and null text when the model is null.
   */
  @NonNull
  public final AppCompatTextView amount;

  /**
   * Receives the model's formatted date in the same pass as amount.
   */
  @NonNull
  public final AppCompatTextView dateTimeFormatted;

  /**
   * No binding expression writes to this view; it is only exposed for callers.
   */
  @NonNull
  public final View view;

  /**
   * Null until setModel runs; getModel returns it and the subclass reads it when binding.
   */
  @Bindable
  protected MemberCardDetailsTransactionViewModel mModel;

  /**
   * Views arrive already located; _localFieldCount tells the base how many observable fields the
   * subclass tracks, which is 0 for this row.
   */
  protected MemberCardDetailsHistoryRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView amount, AppCompatTextView dateTimeFormatted,
      View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amount = amount;
    this.dateTimeFormatted = dateTimeFormatted;
    this.view = view;
  }

  public abstract void setModel(@Nullable MemberCardDetailsTransactionViewModel model);

  @Nullable
  public MemberCardDetailsTransactionViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static MemberCardDetailsHistoryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; root and attachToRoot behave as in
    // LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MemberCardDetailsHistoryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MemberCardDetailsHistoryRowBinding>inflateInternal(inflater, R.layout.member_card_details_history_row, root, attachToRoot, component);
  }

  @NonNull
  public static MemberCardDetailsHistoryRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the row root gets no layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MemberCardDetailsHistoryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MemberCardDetailsHistoryRowBinding>inflateInternal(inflater, R.layout.member_card_details_history_row, null, false, component);
  }

  @NonNull
  public static MemberCardDetailsHistoryRowBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MemberCardDetailsHistoryRowBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base which binding to build for the view.
    return (MemberCardDetailsHistoryRowBinding)bind(component, view, R.layout.member_card_details_history_row);
  }
}
