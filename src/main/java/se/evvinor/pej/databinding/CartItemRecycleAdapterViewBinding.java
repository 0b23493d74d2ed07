/*
 * Binds the cart_item_recycle_adapter_view layout, a LinearLayout row with an edit button, option,
 * price, title and total texts, and a remove image. inflate always inflates detached, adds the
 * root to the parent only when attachToParent is true, and then calls bind. bind checks five
 * children in a fixed order and throws on the first missing one, naming its resource. It treats
 * the root itself as rootLayout, so rootLayout and getRoot return the same view.
 */
package se.evvinor.pej.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.evvinor.pej.R;
import se.belvato.view.custom.PejButton;

public final class CartItemRecycleAdapterViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PejButton editButton;

  @NonNull
  public final TextView itemOptions;

  @NonNull
  public final TextView itemPrice;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final ImageView remove;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView total;

  private CartItemRecycleAdapterViewBinding(@NonNull LinearLayout rootView,
      @NonNull PejButton editButton, @NonNull TextView itemOptions, @NonNull TextView itemPrice,
      @NonNull TextView itemTitle, @NonNull ImageView remove, @NonNull LinearLayout rootLayout,
      @NonNull TextView total) {
    this.rootView = rootView;
    this.editButton = editButton;
    this.itemOptions = itemOptions;
    this.itemPrice = itemPrice;
    this.itemTitle = itemTitle;
    this.remove = remove;
    this.rootLayout = rootLayout;
    this.total = total;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartItemRecycleAdapterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartItemRecycleAdapterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed here, but then attachToParent must be false, because addView would
    // otherwise be called on null.
    View root = inflater.inflate(R.layout.cart_item_recycle_adapter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartItemRecycleAdapterViewBinding bind(@NonNull View rootView) {
    int id;
    // The order of the lookups decides which ID is reported when several views are missing. If
    // both remove and total are absent, only remove is named, since the block breaks at its check
    // first.
    missingId: {
      id = R.id.edit_button;
      PejButton editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.item_options;
      TextView itemOptions = ViewBindings.findChildViewById(rootView, id);
      if (itemOptions == null) {
        break missingId;
      }

      id = R.id.item_price;
      TextView itemPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemPrice == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.remove;
      ImageView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      // rootLayout is the root cast to LinearLayout, so no lookup is needed and no ID is recorded.
      // A root of another type throws ClassCastException here.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.total;
      // total is checked last, so it is reported only when every earlier view was found.
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // Reaching the constructor means every lookup succeeded, so each field is non-null.
      return new CartItemRecycleAdapterViewBinding((LinearLayout) rootView, editButton,
          itemOptions, itemPrice, itemTitle, remove, rootLayout, total);
    }
    // getResourceName turns the last attempted ID into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
