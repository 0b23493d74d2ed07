/*
 * Base binding for the member_card_adapter_row layout. It exposes the balance text, the show-more
 * text, the title text and the title container, and it holds a MemberCardAdapterRowModel variable
 * whose setModel a subclass must provide. The static inflate and bind overloads all end in
 * ViewDataBinding's inflateInternal or bind with this layout's id. The non-deprecated overloads
 * fill in DataBindingUtil.getDefaultComponent().
 */
package se.evvinor.pej.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.evvinor.pej.R;
import se.belvato.membercard.adapter.MemberCardAdapterRowModel;

public abstract class MemberCardAdapterRowBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView balance;

  @NonNull
  public final AppCompatTextView btnShowMore;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final LinearLayout titleContainer;

  /**
   * getModel returns this field, which stays null until setModel has stored a row model.
   */
  @Bindable
  protected MemberCardAdapterRowModel mModel;

  protected MemberCardAdapterRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView balance, AppCompatTextView btnShowMore,
      AppCompatTextView title, LinearLayout titleContainer) {
    // The superclass takes the component, the root view and the number of observable slots. The
    // four view references are then stored as final fields and never change after construction.
    super(_bindingComponent, _root, _localFieldCount);
    this.balance = balance;
    this.btnShowMore = btnShowMore;
    this.title = title;
    this.titleContainer = titleContainer;
  }

  public abstract void setModel(@Nullable MemberCardAdapterRowModel model);

  @Nullable
  public MemberCardAdapterRowModel getModel() {
    return mModel;
  }

  @NonNull
  public static MemberCardAdapterRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MemberCardAdapterRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates member_card_adapter_row and returns its binding. The view is attached to root only
    // when attachToRoot is true.
    return ViewDataBinding.<MemberCardAdapterRowBinding>inflateInternal(inflater, R.layout.member_card_adapter_row, root, attachToRoot, component);
  }

  @NonNull
  public static MemberCardAdapterRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MemberCardAdapterRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no root and no attachment, so the row gets no layout params from a parent.
    return ViewDataBinding.<MemberCardAdapterRowBinding>inflateInternal(inflater, R.layout.member_card_adapter_row, null, false, component);
  }

  @NonNull
  public static MemberCardAdapterRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MemberCardAdapterRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from member_card_adapter_row, since the lookup uses
    // that layout id.
    return (MemberCardAdapterRowBinding)bind(component, view, R.layout.member_card_adapter_row);
  }
}
