/*
 * Declares the typed view references and the three bindable variables for the card_create_dialog
 * layout, along with the static entry points that build a binding for it. Callers get an instance
 * through inflate or bind, and both resolve R.layout.card_create_dialog through ViewDataBinding.
 * The abstract setters are implemented by a subclass such as CardCreateDialogBindingImpl, which
 * decides how a new value reaches the views. The getters here just return the protected fields as
 * they were last stored.
 */
package se.evvinor.pej.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import se.evvinor.pej.R;
import se.belvato.common.MessageActivityViewModel;
import se.belvato.view.custom.PejButton;
import se.belvato.view.custom.PejHeader;
import se.belvato.view.custom.PejHeaderLayoutModel;

public abstract class CardCreateDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cardCreate;

  @NonNull
  public final TextInputEditText cardCreateCvv;

  @NonNull
  public final TextInputLayout cardCreateCvvLayout;

  @NonNull
  public final TextInputEditText cardCreateExpiry;

  @NonNull
  public final TextInputLayout cardCreateExpiryLayout;

  @NonNull
  public final TextView cardCreateInfo;

  @NonNull
  public final TextInputEditText cardCreateNumber;

  @NonNull
  public final TextInputLayout cardCreateNumberLayout;

  @NonNull
  public final TextView infoStripe;

  /**
   * This holds the binding object of the included message layout, not a view. Its root sits inside
   * messageViewContainer, so reach its views through its own fields.
   */
  @NonNull
  public final MessageFragmentBinding messageBinding;

  @NonNull
  public final FrameLayout messageViewContainer;

  @NonNull
  public final PejHeader pejHeader;

  @NonNull
  public final RelativeLayout progress;

  @NonNull
  public final ScrollView rootLayout;

  @NonNull
  public final PejButton submit;

  /**
   * The bindable variables below are written only by the subclass setters, so each one stays null
   * until its setter runs.
   */
  @Bindable
  protected PejHeaderLayoutModel mHeaderModel;

  /**
   * This is a boxed Boolean, so it can be null. The subclass unboxes null to false before passing
   * it to the submit button binding.
   */
  @Bindable
  protected Boolean mIsValid;

  @Bindable
  protected MessageActivityViewModel mMsgModel;

  /**
   * The constructor only stores views that have already been located. _localFieldCount tells the
   * base class how many observed fields the subclass tracks, and CardCreateDialogBindingImpl
   * passes three.
   */
  protected CardCreateDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cardCreate, TextInputEditText cardCreateCvv,
      TextInputLayout cardCreateCvvLayout, TextInputEditText cardCreateExpiry,
      TextInputLayout cardCreateExpiryLayout, TextView cardCreateInfo,
      TextInputEditText cardCreateNumber, TextInputLayout cardCreateNumberLayout,
      TextView infoStripe, MessageFragmentBinding messageBinding, FrameLayout messageViewContainer,
      PejHeader pejHeader, RelativeLayout progress, ScrollView rootLayout, PejButton submit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardCreate = cardCreate;
    this.cardCreateCvv = cardCreateCvv;
    this.cardCreateCvvLayout = cardCreateCvvLayout;
    this.cardCreateExpiry = cardCreateExpiry;
    this.cardCreateExpiryLayout = cardCreateExpiryLayout;
    this.cardCreateInfo = cardCreateInfo;
    this.cardCreateNumber = cardCreateNumber;
    this.cardCreateNumberLayout = cardCreateNumberLayout;
    this.infoStripe = infoStripe;
    this.messageBinding = messageBinding;
    this.messageViewContainer = messageViewContainer;
    this.pejHeader = pejHeader;
    this.progress = progress;
    this.rootLayout = rootLayout;
    this.submit = submit;
  }

  /**
   * Implemented in the subclass, which decides whether a new value schedules a rebind.
   */
  public abstract void setHeaderModel(@Nullable PejHeaderLayoutModel headerModel);

  @Nullable
  public PejHeaderLayoutModel getHeaderModel() {
    return mHeaderModel;
  }

  public abstract void setIsValid(@Nullable Boolean isValid);

  @Nullable
  public Boolean getIsValid() {
    return mIsValid;
  }

  public abstract void setMsgModel(@Nullable MessageActivityViewModel msgModel);

  @Nullable
  public MessageActivityViewModel getMsgModel() {
    return mMsgModel;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout
   * parameters and the returned root view is not added to it.
   */
  @NonNull
  public static CardCreateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that lets the caller choose the binding component. It and the component
   * overload below are the only ones that call inflateInternal.
   */
  @Deprecated
  @NonNull
  public static CardCreateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CardCreateDialogBinding>inflateInternal(inflater, R.layout.card_create_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is detached and keeps the layout's own root parameters.
   */
  @NonNull
  public static CardCreateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardCreateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CardCreateDialogBinding>inflateInternal(inflater, R.layout.card_create_dialog, null, false, component);
  }

  /**
   * Wraps a view that has already been inflated, resolving it against the fixed card_create_dialog
   * layout id with the default component.
   */
  public static CardCreateDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of the base lookup to this abstract type and passes the component through
   * unchanged.
   */
  @Deprecated
  public static CardCreateDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (CardCreateDialogBinding)bind(component, view, R.layout.card_create_dialog);
  }
}
