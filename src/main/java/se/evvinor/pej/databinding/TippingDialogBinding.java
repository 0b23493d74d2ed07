/*
 * Inflates or binds the tipping_dialog layout and keeps typed references to its ConstraintLayout
 * root and ten views: the percent buttons, the tip amount input and its layout, the header, the
 * info text and the tip button. The inflate overloads only inflate the layout and then hand the
 * root to bind. bind checks every required id in turn and then builds the holder through the
 * private constructor. If a view is missing, it throws a NullPointerException naming that view,
 * and no holder is returned.
 */
package se.evvinor.pej.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import se.evvinor.pej.R;
import se.belvato.view.custom.PejButton;
import se.belvato.view.custom.PejHeader;

public final class TippingDialogBinding implements ViewBinding {
  /**
   * getRoot returns this; it is the same view object that bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PejButton fifteenPercentView;

  @NonNull
  public final PejButton fivePercentView;

  @NonNull
  public final PejHeader pejHeader;

  @NonNull
  public final PejButton tenPercentView;

  @NonNull
  public final TextInputLayout tipAmountLayout;

  @NonNull
  public final PejButton tipButton;

  @NonNull
  public final TextView tipInfo;

  @NonNull
  public final LinearLayout tipPercentLayout;

  @NonNull
  public final TextInputEditText tippingAmount;

  @NonNull
  public final PejButton twentyPercentView;

  private TippingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull PejButton fifteenPercentView, @NonNull PejButton fivePercentView,
      @NonNull PejHeader pejHeader, @NonNull PejButton tenPercentView,
      @NonNull TextInputLayout tipAmountLayout, @NonNull PejButton tipButton,
      @NonNull TextView tipInfo, @NonNull LinearLayout tipPercentLayout,
      @NonNull TextInputEditText tippingAmount, @NonNull PejButton twentyPercentView) {
    this.rootView = rootView;
    this.fifteenPercentView = fifteenPercentView;
    this.fivePercentView = fivePercentView;
    this.pejHeader = pejHeader;
    this.tenPercentView = tenPercentView;
    this.tipAmountLayout = tipAmountLayout;
    this.tipButton = tipButton;
    this.tipInfo = tipInfo;
    this.tipPercentLayout = tipPercentLayout;
    this.tippingAmount = tippingAmount;
    this.twentyPercentView = twentyPercentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TippingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TippingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only provides layout params. Passing false keeps the return value the
    // inflated root rather than the parent, which bind requires.
    View root = inflater.inflate(R.layout.tipping_dialog, parent, false);
    // Attaching needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TippingDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The lookups run in field order, and the first missing one ends the block early through
    // break. id is set before each lookup, so after the break it still identifies the view that
    // failed, for example R.id.tip_button if the tip button is absent.
    missingId: {
      id = R.id.fifteen_percent_view;
      PejButton fifteenPercentView = ViewBindings.findChildViewById(rootView, id);
      if (fifteenPercentView == null) {
        break missingId;
      }

      id = R.id.five_percent_view;
      PejButton fivePercentView = ViewBindings.findChildViewById(rootView, id);
      if (fivePercentView == null) {
        break missingId;
      }

      id = R.id.pejHeader;
      PejHeader pejHeader = ViewBindings.findChildViewById(rootView, id);
      if (pejHeader == null) {
        break missingId;
      }

      id = R.id.ten_percent_view;
      PejButton tenPercentView = ViewBindings.findChildViewById(rootView, id);
      if (tenPercentView == null) {
        break missingId;
      }

      id = R.id.tip_amount_layout;
      TextInputLayout tipAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipAmountLayout == null) {
        break missingId;
      }

      id = R.id.tip_button;
      PejButton tipButton = ViewBindings.findChildViewById(rootView, id);
      if (tipButton == null) {
        break missingId;
      }

      id = R.id.tip_info;
      TextView tipInfo = ViewBindings.findChildViewById(rootView, id);
      if (tipInfo == null) {
        break missingId;
      }

      id = R.id.tip_percent_layout;
      LinearLayout tipPercentLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipPercentLayout == null) {
        break missingId;
      }

      id = R.id.tipping_amount;
      TextInputEditText tippingAmount = ViewBindings.findChildViewById(rootView, id);
      if (tippingAmount == null) {
        break missingId;
      }

      id = R.id.twenty_percent_view;
      PejButton twentyPercentView = ViewBindings.findChildViewById(rootView, id);
      if (twentyPercentView == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups succeed. A root that is not a ConstraintLayout
      // therefore throws ClassCastException only when every child view is present.
      return new TippingDialogBinding((ConstraintLayout) rootView, fifteenPercentView,
          fivePercentView, pejHeader, tenPercentView, tipAmountLayout, tipButton, tipInfo,
          tipPercentLayout, tippingAmount, twentyPercentView);
    }
    // Reached only by a break. The resource name of the failing id becomes part of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
