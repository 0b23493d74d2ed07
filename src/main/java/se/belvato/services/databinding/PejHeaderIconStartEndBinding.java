/*
 * Binds the pej_header_icon_start_end layout, a ConstraintLayout root with close and end
 * ImageViews and a header text. inflate inflates the layout without attaching, adds it to the
 * parent only on request, and passes the root to bind. bind searches for each child in a fixed
 * order and constructs the holder only once all three are found; any missing one ends the search
 * with a NullPointerException carrying that view's ID name.
 */
package se.belvato.services.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.belvato.services.R;

/**
 * A view binding class for the layout file {@code pej_header_icon_start_end}.
 */
public final class PejHeaderIconStartEndBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView endButton;

  @NonNull
  public final AppCompatTextView txtHeader;

  private PejHeaderIconStartEndBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull ImageView endButton,
      @NonNull AppCompatTextView txtHeader) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.endButton = endButton;
    this.txtHeader = txtHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PejHeaderIconStartEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PejHeaderIconStartEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself, which bind needs; with true, the parent
    // would be returned.
    View root = inflater.inflate(R.layout.pej_header_icon_start_end, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PejHeaderIconStartEndBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.endButton;
      ImageView endButton = ViewBindings.findChildViewById(rootView, id);
      if (endButton == null) {
        break missingId;
      }

      id = R.id.txtHeader;
      AppCompatTextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      // rootView must actually be a ConstraintLayout for this cast to succeed.
      return new PejHeaderIconStartEndBinding((ConstraintLayout) rootView, closeButton, endButton,
          txtHeader);
    }
    // Because id is set before each lookup, it names the view whose search returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
