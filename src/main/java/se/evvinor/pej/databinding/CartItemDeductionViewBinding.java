/*
 * Binds the cart_item_deduction_view layout, a ConstraintLayout with a gift image, a title, a
 * guideline and a total text. inflate always inflates detached, optionally adds the root to the
 * parent, and passes it to bind. bind looks up each child in turn and stops at the first missing
 * one, then throws with that view's resource name. The rootLayout field is the root view itself,
 * so rootLayout and getRoot return the same object.
 */
package se.evvinor.pej.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.evvinor.pej.R;

public final class CartItemDeductionViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView gift;

  @NonNull
  public final AppCompatTextView itemTitle;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView total;

  private CartItemDeductionViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView gift,
      @NonNull AppCompatTextView itemTitle, @NonNull Guideline rightGuideline,
      @NonNull ConstraintLayout rootLayout, @NonNull AppCompatTextView total) {
    this.rootView = rootView;
    this.gift = gift;
    this.itemTitle = itemTitle;
    this.rightGuideline = rightGuideline;
    this.rootLayout = rootLayout;
    this.total = total;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartItemDeductionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartItemDeductionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is applied by hand after inflation so that the value passed to bind is
    // always this layout's root, not the parent.
    View root = inflater.inflate(R.layout.cart_item_deduction_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartItemDeductionViewBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the view sought. For example, if item_title is absent, the
    // break leaves id equal to R.id.item_title, and the message names item_title.
    missingId: {
      id = R.id.gift;
      ImageView gift = ViewBindings.findChildViewById(rootView, id);
      if (gift == null) {
        break missingId;
      }

      id = R.id.item_title;
      AppCompatTextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      // No lookup is needed, because the root carries this role, and no ID is recorded for it.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.total;
      AppCompatTextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // The remaining casts assume the root is a ConstraintLayout; otherwise they throw
      // ClassCastException.
      return new CartItemDeductionViewBinding((ConstraintLayout) rootView, gift, itemTitle,
          rightGuideline, rootLayout, total);
    }
    // Any break in the block lands here, so a missing view ends in a NullPointerException instead
    // of a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
