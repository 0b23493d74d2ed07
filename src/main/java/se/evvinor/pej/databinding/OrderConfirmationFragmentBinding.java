/*
 * Holds typed references to the views of the order confirmation layout and the two view-model
 * variables bound to it, and offers static ways to inflate or bind that layout. The abstract class
 * fixes the set of view fields and the getters. The subclass fills the fields through the
 * constructor and implements the two setters, which store a model and schedule a rebind. Callers
 * get an instance from inflate or bind, then call setModel and setSubmitButtonModel. Each getter
 * returns whatever was last stored, which is null until a setter runs.
 */
package se.evvinor.pej.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import se.evvinor.pej.R;
import se.belvato.checkout.OrderConfirmationViewModel;
import se.belvato.checkout.OrderSubmitButtonViewModel;

/**
 * Every view field is final and is assigned once in the constructor, so a binding never swaps
 * which view instance a field points to. A new view reference needs both a field here and a
 * matching constructor parameter.
 */
public abstract class OrderConfirmationFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView aboutArrow;

  @NonNull
  public final ImageView aboutEdit;

  @NonNull
  public final AppCompatTextView aboutHeader;

  @NonNull
  public final ConstraintLayout aboutLayout;

  @NonNull
  public final AppCompatTextView aboutText;

  @NonNull
  public final LinearLayout aboutTextContainer;

  @NonNull
  public final ImageView deliveryEdit;

  @NonNull
  public final AppCompatTextView deliveryHeader;

  @NonNull
  public final ConstraintLayout deliveryLayout;

  @NonNull
  public final AppCompatTextView deliveryPointText;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final AppCompatImageView messageArrow;

  @NonNull
  public final AppCompatTextView messageHeader;

  @NonNull
  public final ConstraintLayout messageLayout;

  @NonNull
  public final AppCompatTextView messageText;

  /**
   * This field holds the binding of an included layout rather than a plain view, so the payment
   * button's own model is set through it and not through this class.
   */
  @NonNull
  public final ButtonSubmitPaymentBinding paymentLayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatImageView promoArrow;

  @NonNull
  public final ImageView promoEdit;

  @NonNull
  public final AppCompatTextView promoHeader;

  @NonNull
  public final ConstraintLayout promoLayout;

  @NonNull
  public final AppCompatTextView promoTextView;

  @NonNull
  public final ConstraintLayout readyLayout;

  @NonNull
  public final ConstraintLayout scrollLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView timeEdit;

  @NonNull
  public final AppCompatTextView timeHeader;

  @NonNull
  public final ConstraintLayout timeLayout;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final ImageView userErrorIcon;

  @Bindable
  protected OrderConfirmationViewModel mModel;

  /**
   * This field is stored by setSubmitButtonModel, and the subclass hands it on to paymentLayout
   * rather than showing it in views of this layout.
   */
  @Bindable
  protected OrderSubmitButtonViewModel mSubmitButtonModel;

  /**
   * _localFieldCount tells the base class how many observable slots to track; the subclass passes
   * 3. Views arrive in a fixed order, and many share a type, so swapping two arguments of the same
   * type would still compile but would wire the wrong views.
   */
  protected OrderConfirmationFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView aboutArrow, ImageView aboutEdit,
      AppCompatTextView aboutHeader, ConstraintLayout aboutLayout, AppCompatTextView aboutText,
      LinearLayout aboutTextContainer, ImageView deliveryEdit, AppCompatTextView deliveryHeader,
      ConstraintLayout deliveryLayout, AppCompatTextView deliveryPointText, RecyclerView items,
      AppCompatImageView messageArrow, AppCompatTextView messageHeader,
      ConstraintLayout messageLayout, AppCompatTextView messageText,
      ButtonSubmitPaymentBinding paymentLayout, ProgressBar progress,
      AppCompatImageView promoArrow, ImageView promoEdit, AppCompatTextView promoHeader,
      ConstraintLayout promoLayout, AppCompatTextView promoTextView,
      ConstraintLayout readyLayout, ConstraintLayout scrollLayout, ScrollView scrollView,
      ImageView timeEdit, AppCompatTextView timeHeader, ConstraintLayout timeLayout,
      AppCompatTextView timeText, ImageView userErrorIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutArrow = aboutArrow;
    this.aboutEdit = aboutEdit;
    this.aboutHeader = aboutHeader;
    this.aboutLayout = aboutLayout;
    this.aboutText = aboutText;
    this.aboutTextContainer = aboutTextContainer;
    this.deliveryEdit = deliveryEdit;
    this.deliveryHeader = deliveryHeader;
    this.deliveryLayout = deliveryLayout;
    this.deliveryPointText = deliveryPointText;
    this.items = items;
    this.messageArrow = messageArrow;
    this.messageHeader = messageHeader;
    this.messageLayout = messageLayout;
    this.messageText = messageText;
    this.paymentLayout = paymentLayout;
    this.progress = progress;
    this.promoArrow = promoArrow;
    this.promoEdit = promoEdit;
    this.promoHeader = promoHeader;
    this.promoLayout = promoLayout;
    this.promoTextView = promoTextView;
    this.readyLayout = readyLayout;
    this.scrollLayout = scrollLayout;
    this.scrollView = scrollView;
    this.timeEdit = timeEdit;
    this.timeHeader = timeHeader;
    this.timeLayout = timeLayout;
    this.timeText = timeText;
    this.userErrorIcon = userErrorIcon;
  }

  /**
   * Implementations also register for change notifications from the new model, so passing null
   * detaches the previous one.
   */
  public abstract void setModel(@Nullable OrderConfirmationViewModel model);

  /**
   * Returns null before the first setModel call or after setModel(null).
   */
  @Nullable
  public OrderConfirmationViewModel getModel() {
    return mModel;
  }

  public abstract void setSubmitButtonModel(@Nullable OrderSubmitButtonViewModel submitButtonModel);

  @Nullable
  public OrderSubmitButtonViewModel getSubmitButtonModel() {
    return mSubmitButtonModel;
  }

  /**
   * Delegates with DataBindingUtil.getDefaultComponent(). When attachToRoot is true, the inflated
   * layout is added to root.
   */
  @NonNull
  public static OrderConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OrderConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.order_confirmation_fragment and returns the binding
    // created for it.
    return ViewDataBinding.<OrderConfirmationFragmentBinding>inflateInternal(inflater, R.layout.order_confirmation_fragment, root, attachToRoot, component);
  }

  /**
   * With no parent, root is null and attachToRoot is false, so no parent layout params are applied
   * to the inflated root.
   */
  @NonNull
  public static OrderConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OrderConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This call is the same as the four-argument form with a null root and no attaching.
    return ViewDataBinding.<OrderConfirmationFragmentBinding>inflateInternal(inflater, R.layout.order_confirmation_fragment, null, false, component);
  }

  /**
   * The view must be the root of an inflated order_confirmation_fragment layout.
   */
  public static OrderConfirmationFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderConfirmationFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the lookup is keyed by R.layout.order_confirmation_fragment, whose
    // binding is this type.
    return (OrderConfirmationFragmentBinding)bind(component, view, R.layout.order_confirmation_fragment);
  }
}
