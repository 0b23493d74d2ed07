/*
 * Exposes the twelve views of the offer_item_dialog layout as public fields, together with a
 * bindable Boolean hasItems, and supplies inflate and bind factories for that layout. The concrete
 * subclass implements setHasItems, which stores the value and triggers a refresh of the views that
 * depend on it. getHasItems only returns the stored value. The overloads without a component
 * argument forward to the deprecated ones with DataBindingUtil's default component, so every path
 * reaches the base class with R.layout.offer_item_dialog.
 */
package se.evvinor.pej.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;

import se.evvinor.pej.R;
import se.belvato.view.custom.PejButton;
import se.belvato.view.custom.PejHeader;

public abstract class OfferItemDialogBinding extends ViewDataBinding {

  @NonNull
  public final PejButton activate;
  @NonNull
  public final PejButton backButton;
  @NonNull
  public final TextView finePrint;
  @NonNull
  public final ImageView gift;
  @NonNull
  public final PejHeader headerFrame;
  @NonNull
  public final TextView info;
  @NonNull
  public final RecyclerView items;
  @NonNull
  public final FlexboxLayout offerContainer;
  @NonNull
  public final PejButton remove;
  @NonNull
  public final ConstraintLayout rewardLayout;
  @NonNull
  public final TextView rewardText;
  @NonNull
  public final View separator;

  /**
   * A boxed Boolean, so it can be null as well as true or false; it stays null until setHasItems
   * is called.
   */
  @Bindable
  protected Boolean mHasItems;

  protected OfferItemDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PejButton activate, PejButton backButton, TextView finePrint, ImageView gift,
      PejHeader headerFrame, TextView info, RecyclerView items, FlexboxLayout offerContainer,
      PejButton remove, ConstraintLayout rewardLayout, TextView rewardText, View separator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activate = activate;
    this.backButton = backButton;
    this.finePrint = finePrint;
    this.gift = gift;
    this.headerFrame = headerFrame;
    this.info = info;
    this.items = items;
    this.offerContainer = offerContainer;
    this.remove = remove;
    this.rewardLayout = rewardLayout;
    this.rewardText = rewardText;
    this.separator = separator;
  }

  /**
   * The shown implementation stores the value in mHasItems and schedules a rebind, so the
   * visibility of the list and the separator follows it.
   */
  public abstract void setHasItems(@Nullable Boolean hasItems);

  @Nullable
  public Boolean getHasItems() {
    return mHasItems;
  }

  @NonNull
  public static OfferItemDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static OfferItemDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OfferItemDialogBinding>inflateInternal(inflater, R.layout.offer_item_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static OfferItemDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static OfferItemDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no parent layout parameters and is not
    // attached.
    return ViewDataBinding.<OfferItemDialogBinding>inflateInternal(inflater, R.layout.offer_item_dialog, null, false, component);
  }

  public static OfferItemDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static OfferItemDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view already inflated from offer_item_dialog instead of inflating a new one.
    return (OfferItemDialogBinding)bind(component, view, R.layout.offer_item_dialog);
  }
}
