/*
 * Holds typed references to the views of the promotion dialog layout so callers need no further
 * lookups by id. inflate creates the view tree and passes its root to bind. bind looks up each
 * required child in a fixed order and either builds the holder or throws at the first missing one.
 * getRoot returns the ConstraintLayout root, and the view fields are final and set once.
 */
package se.evvinor.pej.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import se.evvinor.pej.R;
import se.belvato.view.custom.PejButton;

public final class PromotionDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PejButton addButton;

  @NonNull
  public final RelativeLayout closeButton;

  @NonNull
  public final LinearLayout expandingActionBar;

  @NonNull
  public final AppCompatTextView promoInfo;

  @NonNull
  public final TextInputEditText promoInput;

  @NonNull
  public final TextInputLayout promoInputLayout;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private, so every instance comes from bind and has all seven views present.
   */
  private PromotionDialogBinding(@NonNull ConstraintLayout rootView, @NonNull PejButton addButton,
      @NonNull RelativeLayout closeButton, @NonNull LinearLayout expandingActionBar,
      @NonNull AppCompatTextView promoInfo, @NonNull TextInputEditText promoInput,
      @NonNull TextInputLayout promoInputLayout, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.closeButton = closeButton;
    this.expandingActionBar = expandingActionBar;
    this.promoInfo = promoInfo;
    this.promoInput = promoInput;
    this.promoInputLayout = promoInputLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is requested, so parent only supplies
    // layout parameters and the view is added explicitly below. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.promotion_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup returns null the break leaves id naming that
    // view. Lookups stop at the first missing view, so only that one is reported.
    missingId: {
      id = R.id.add_button;
      PejButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      RelativeLayout closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.expanding_action_bar;
      LinearLayout expandingActionBar = ViewBindings.findChildViewById(rootView, id);
      if (expandingActionBar == null) {
        break missingId;
      }

      id = R.id.promo_info;
      AppCompatTextView promoInfo = ViewBindings.findChildViewById(rootView, id);
      if (promoInfo == null) {
        break missingId;
      }

      id = R.id.promo_input;
      TextInputEditText promoInput = ViewBindings.findChildViewById(rootView, id);
      if (promoInput == null) {
        break missingId;
      }

      id = R.id.promo_input_layout;
      TextInputLayout promoInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (promoInputLayout == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of another type throws ClassCastException.
      return new PromotionDialogBinding((ConstraintLayout) rootView, addButton, closeButton,
          expandingActionBar, promoInfo, promoInput, promoInputLayout, title);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
