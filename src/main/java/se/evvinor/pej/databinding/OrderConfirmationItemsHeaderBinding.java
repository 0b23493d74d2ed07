/*
 * Binds the order_confirmation_items_header layout, whose root is a FrameLayout wrapping a single
 * PejHeader child. inflate creates the tree and hands it to bind, which checks only for the header
 * child and otherwise throws with that id's resource name.
 */
package se.evvinor.pej.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.evvinor.pej.R;
import se.belvato.view.custom.PejHeader;

public final class OrderConfirmationItemsHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, exposed under its own name. It is filled by a cast, not by a
   * child lookup.
   */
  @NonNull
  public final FrameLayout expandingActionBar;

  @NonNull
  public final PejHeader pejHeader;

  private OrderConfirmationItemsHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout expandingActionBar, @NonNull PejHeader pejHeader) {
    this.rootView = rootView;
    this.expandingActionBar = expandingActionBar;
    this.pejHeader = pejHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderConfirmationItemsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderConfirmationItemsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to shape layout params. Attaching is done by hand afterwards, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.order_confirmation_items_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderConfirmationItemsHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // Runs before any id is assigned. A root that is not a FrameLayout throws ClassCastException
      // here and never reaches the missing-view message.
      FrameLayout expandingActionBar = (FrameLayout) rootView;

      id = R.id.pejHeader;
      PejHeader pejHeader = ViewBindings.findChildViewById(rootView, id);
      if (pejHeader == null) {
        break missingId;
      }

      return new OrderConfirmationItemsHeaderBinding((FrameLayout) rootView, expandingActionBar,
          pejHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
