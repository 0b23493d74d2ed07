/*
 * Binds the cart_item_recycle_adapter_view_delivery_fee layout, a ConstraintLayout with a title
 * text, a guideline and a total text. inflate always inflates detached, optionally adds the root
 * to the parent, and passes it to bind. bind looks up the children in turn and throws a
 * NullPointerException naming the first missing one. The root doubles as rootLayout, so the
 * binding exposes the same view under two names.
 */
package se.evvinor.pej.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.evvinor.pej.R;

public final class CartItemRecycleAdapterViewDeliveryFeeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView total;

  private CartItemRecycleAdapterViewDeliveryFeeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemTitle, @NonNull Guideline rightGuideline,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView total) {
    this.rootView = rootView;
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
  public static CartItemRecycleAdapterViewDeliveryFeeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartItemRecycleAdapterViewDeliveryFeeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false gives bind the layout root itself. Attaching afterwards
    // keeps that root even when a parent is supplied.
    View root = inflater.inflate(R.layout.cart_item_recycle_adapter_view_delivery_fee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartItemRecycleAdapterViewDeliveryFeeBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the error path reports the view that was not found;
    // with title and guideline both present but total missing, it names total.
    missingId: {
      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      // No lookup or ID is needed, because the root is cast directly; a root of another type
      // throws ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // All three lookups have succeeded here, so every field is non-null.
      return new CartItemRecycleAdapterViewDeliveryFeeBinding((ConstraintLayout) rootView,
          itemTitle, rightGuideline, rootLayout, total);
    }
    // Reached only through a break, with id holding the missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
