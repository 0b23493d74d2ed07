/*
 * Declares the view references and bindable variables for the card_list_dialog layout, with the
 * same inflate and bind entry points as the card creation binding. It holds a RecyclerView for the
 * card list, a fragment container, a progress bar and the included message layout's binding. It
 * also holds four nullable variables: a header model, a member card model, a message model and a
 * busy flag. The setters are abstract and left to a subclass, and the getters return whatever
 * value was last stored.
 */
package se.evvinor.pej.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import se.evvinor.pej.R;
import se.belvato.common.MessageActivityViewModel;
import se.belvato.membercard.MemberCardViewModel;
import se.belvato.view.custom.PejHeader;
import se.belvato.view.custom.PejHeaderLayoutModel;

public abstract class CardListDialogBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout busyViewContainer;

  @NonNull
  public final RecyclerView cardList;

  @NonNull
  public final PejHeader headerFrame;

  /**
   * This is the binding object of the included message layout, not a view, so reach its views
   * through its own fields.
   */
  @NonNull
  public final MessageFragmentBinding messageBinding;

  @NonNull
  public final FrameLayout messageViewContainer;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout readyLayout;

  @NonNull
  public final RelativeLayout relativeLayout4;

  @NonNull
  public final FragmentContainerView verificationFragment;

  /**
   * Each variable stays null until its setter is called on the concrete subclass.
   */
  @Bindable
  protected PejHeaderLayoutModel mHeaderModel;

  @Bindable
  protected MemberCardViewModel mModel;

  @Bindable
  protected MessageActivityViewModel mMsgModel;

  /**
   * This is a boxed Boolean, so callers of getIsBusy must handle null as a third state besides
   * true and false.
   */
  @Bindable
  protected Boolean mIsBusy;

  /**
   * The constructor only stores views that have already been located; the subclass supplies the
   * count of observed fields to the base constructor.
   */
  protected CardListDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout busyViewContainer, RecyclerView cardList, PejHeader headerFrame,
      MessageFragmentBinding messageBinding, FrameLayout messageViewContainer,
      ProgressBar progress, RelativeLayout readyLayout, RelativeLayout relativeLayout4,
      FragmentContainerView verificationFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.busyViewContainer = busyViewContainer;
    this.cardList = cardList;
    this.headerFrame = headerFrame;
    this.messageBinding = messageBinding;
    this.messageViewContainer = messageViewContainer;
    this.progress = progress;
    this.readyLayout = readyLayout;
    this.relativeLayout4 = relativeLayout4;
    this.verificationFragment = verificationFragment;
  }

  public abstract void setHeaderModel(@Nullable PejHeaderLayoutModel headerModel);

  @Nullable
  public PejHeaderLayoutModel getHeaderModel() {
    return mHeaderModel;
  }

  /**
   * Abstract like the other setters, so how a new member card model reaches the views is defined
   * by the subclass.
   */
  public abstract void setModel(@Nullable MemberCardViewModel model);

  @Nullable
  public MemberCardViewModel getModel() {
    return mModel;
  }

  public abstract void setMsgModel(@Nullable MessageActivityViewModel msgModel);

  @Nullable
  public MessageActivityViewModel getMsgModel() {
    return mMsgModel;
  }

  public abstract void setIsBusy(@Nullable Boolean isBusy);

  @Nullable
  public Boolean getIsBusy() {
    return mIsBusy;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout parameters and
   * the returned root view is not added to it.
   */
  @NonNull
  public static CardListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit component. It and the component overload below are
   * the only ones that call inflateInternal.
   */
  @Deprecated
  @NonNull
  public static CardListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CardListDialogBinding>inflateInternal(inflater, R.layout.card_list_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is detached.
   */
  @NonNull
  public static CardListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CardListDialogBinding>inflateInternal(inflater, R.layout.card_list_dialog, null, false, component);
  }

  /**
   * Wraps an already inflated view, resolving it against the fixed card_list_dialog layout id with
   * the default component.
   */
  public static CardListDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardListDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the base lookup is cast to this abstract type.
    return (CardListDialogBinding)bind(component, view, R.layout.card_list_dialog);
  }
}
