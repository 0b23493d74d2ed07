/*
 * Binds the pej_header_icon_above layout, whose ConstraintLayout root holds a close ImageView and
 * header and subheader texts. inflate always inflates without attaching, adds the root to the
 * parent itself when asked, and hands that root to bind. bind looks up each child by ID and builds
 * the holder only when all three are present; otherwise it throws a NullPointerException naming
 * the ID that failed.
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
 * A view binding class for the layout file {@code pej_header_icon_above}.
 */
public final class PejHeaderIconAboveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final AppCompatTextView txtHeader;

  @NonNull
  public final AppCompatTextView txtSubheader;

  private PejHeaderIconAboveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull AppCompatTextView txtHeader,
      @NonNull AppCompatTextView txtSubheader) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.txtHeader = txtHeader;
    this.txtSubheader = txtSubheader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PejHeaderIconAboveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PejHeaderIconAboveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching by hand means bind always receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.pej_header_icon_above, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PejHeaderIconAboveBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.txtHeader;
      AppCompatTextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      id = R.id.txtSubheader;
      AppCompatTextView txtSubheader = ViewBindings.findChildViewById(rootView, id);
      if (txtSubheader == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new PejHeaderIconAboveBinding((ConstraintLayout) rootView, closeButton, txtHeader,
          txtSubheader);
    }
    // id still holds the lookup that failed, because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
