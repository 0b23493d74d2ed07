/*
 * Declares the binding for the member_card_fragment layout: it holds a body layout and text, a
 * card list, a header, loading text, a progress bar and a container for a verification fragment as
 * final fields, keeps the member card view model, and offers static inflate and bind entry points
 * that pass this layout's id to the ViewDataBinding base. setModel is abstract, so storing the
 * model and pushing it into the views is left to a subclass.
 */
package se.evvinor.pej.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import se.evvinor.pej.R;
import se.belvato.membercard.MemberCardViewModel;
import se.belvato.view.custom.PejHeader;

public abstract class MemberCardFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final TextView bodyText;

  /**
   * No adapter is set in this class.
   */
  @NonNull
  public final RecyclerView cardList;

  @NonNull
  public final PejHeader headerFrame;

  @NonNull
  public final TextView loading;

  @NonNull
  public final ProgressBar progress;

  /**
   * Hosts a fragment; which fragment it holds is not chosen in this class.
   */
  @NonNull
  public final FragmentContainerView verificationFragment;

  /**
   * Null until setModel runs; getModel returns it as is.
   */
  @Bindable
  protected MemberCardViewModel mModel;

  /**
   * Views arrive already located from the layout; _localFieldCount passes straight to the base.
   */
  protected MemberCardFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bodyLayout, TextView bodyText, RecyclerView cardList,
      PejHeader headerFrame, TextView loading, ProgressBar progress,
      FragmentContainerView verificationFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bodyLayout = bodyLayout;
    this.bodyText = bodyText;
    this.cardList = cardList;
    this.headerFrame = headerFrame;
    this.loading = loading;
    this.progress = progress;
    this.verificationFragment = verificationFragment;
  }

  public abstract void setModel(@Nullable MemberCardViewModel model);

  @Nullable
  public MemberCardViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static MemberCardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; root and attachToRoot behave as in
    // LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MemberCardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MemberCardFragmentBinding>inflateInternal(inflater, R.layout.member_card_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MemberCardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MemberCardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and not attached, so the root gets no layout params from a container.
    return ViewDataBinding.<MemberCardFragmentBinding>inflateInternal(inflater, R.layout.member_card_fragment, null, false, component);
  }

  @NonNull
  public static MemberCardFragmentBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MemberCardFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base which binding to build for the view.
    return (MemberCardFragmentBinding)bind(component, view, R.layout.member_card_fragment);
  }
}
