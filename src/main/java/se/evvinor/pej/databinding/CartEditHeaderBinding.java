/*
 * Binds the cart_edit_header layout, whose root is a FrameLayout holding one required PejHeader.
 * inflate always inflates detached, adds the root to the parent only when asked, and then calls
 * bind. bind looks up the header by ID and throws if it is missing, so a returned binding always
 * has both views.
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

public final class CartEditHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PejHeader actionBar;

  private CartEditHeaderBinding(@NonNull FrameLayout rootView, @NonNull PejHeader actionBar) {
    this.rootView = rootView;
    this.actionBar = actionBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartEditHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartEditHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false always returns the layout root itself, which bind
    // expects. attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.cart_edit_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartEditHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the labelled block skips the return and reaches the error path with id still
    // naming the view that was not found.
    missingId: {
      id = R.id.action_bar;
      PejHeader actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout, and any other root type throws
      // ClassCastException.
      return new CartEditHeaderBinding((FrameLayout) rootView, actionBar);
    }
    // The resource name, rather than the numeric ID, goes into the message, so the failing view
    // can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
