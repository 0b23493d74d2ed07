/*
 * Binds the pej_header_icon_end layout: a ConstraintLayout root with a close ImageView and header
 * and subheader texts. inflate inflates the layout unattached, optionally adds it to the parent,
 * then calls bind on that root. bind resolves the three children by ID in order, returning the
 * holder only if every lookup succeeds; otherwise it reports the first missing ID through a
 * NullPointerException.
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
 * A view binding class for the layout file {@code pej_header_icon_end}.
 */
public final class PejHeaderIconEndBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final AppCompatTextView txtHeader;

  @NonNull
  public final AppCompatTextView txtSubheader;

  private PejHeaderIconEndBinding(@NonNull ConstraintLayout rootView,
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
  public static PejHeaderIconEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PejHeaderIconEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view as the layout root; adding it below keeps bind from
    // receiving the parent instead.
    View root = inflater.inflate(R.layout.pej_header_icon_end, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PejHeaderIconEndBinding bind(@NonNull View rootView) {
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

      // Casting the root requires the passed view to be a ConstraintLayout.
      return new PejHeaderIconEndBinding((ConstraintLayout) rootView, closeButton, txtHeader,
          txtSubheader);
    }
    // The resource name comes from whichever ID was assigned last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
