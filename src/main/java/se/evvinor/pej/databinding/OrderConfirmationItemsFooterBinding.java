/*
 * Gives typed access to the order_confirmation_items_footer layout: a link text, a tax text, a
 * total text and a nested shop layout. inflate creates the tree and always passes it to bind. bind
 * resolves each child by id and throws on the first one that is absent, so a returned holder
 * always has every field set.
 */
package se.evvinor.pej.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.evvinor.pej.R;

public final class OrderConfirmationItemsFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView legalLink;

  @NonNull
  public final TextView orderTax;

  @NonNull
  public final TextView orderTotal;

  /**
   * Not a child view: it is the root ConstraintLayout itself, the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout shopLayout;

  private OrderConfirmationItemsFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView legalLink, @NonNull TextView orderTax, @NonNull TextView orderTotal,
      @NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout shopLayout) {
    this.rootView = rootView;
    this.legalLink = legalLink;
    this.orderTax = orderTax;
    this.orderTotal = orderTotal;
    this.rootLayout = rootLayout;
    this.shopLayout = shopLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderConfirmationItemsFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderConfirmationItemsFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent can still supply layout params, then attaches by hand.
    // This means parent cannot be null when attachToParent is true.
    View root = inflater.inflate(R.layout.order_confirmation_items_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderConfirmationItemsFooterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.legal_link;
      TextView legalLink = ViewBindings.findChildViewById(rootView, id);
      if (legalLink == null) {
        break missingId;
      }

      id = R.id.order_tax;
      TextView orderTax = ViewBindings.findChildViewById(rootView, id);
      if (orderTax == null) {
        break missingId;
      }

      id = R.id.order_total;
      TextView orderTotal = ViewBindings.findChildViewById(rootView, id);
      if (orderTotal == null) {
        break missingId;
      }

      // Casting instead of looking up means a root of another type fails with ClassCastException,
      // not with the missing-view message.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // The lookup order decides which id is reported when several views are missing: legal_link
      // is checked first and shopLayout last.
      id = R.id.shopLayout;
      ConstraintLayout shopLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopLayout == null) {
        break missingId;
      }

      return new OrderConfirmationItemsFooterBinding((ConstraintLayout) rootView, legalLink,
          orderTax, orderTotal, rootLayout, shopLayout);
    }
    // Builds the message from the resource name of whichever id failed last, so the error names
    // the exact view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
