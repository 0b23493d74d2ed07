/*
 * View binding for the offer list header. bind finds the single required RecyclerView under the
 * root and throws with its resource name if it is missing. The inflate overloads inflate
 * offer_list_header and then bind it.
 */
package se.evvinor.pej.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.evvinor.pej.R;

public final class OfferListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView chargedOffers;

  private OfferListHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView chargedOffers) {
    this.rootView = rootView;
    this.chargedOffers = chargedOffers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfferListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the header gets no parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfferListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; adding the view happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.offer_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfferListHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The id is set before the lookup so the error path can report it.
      id = R.id.charged_offers;
      RecyclerView chargedOffers = ViewBindings.findChildViewById(rootView, id);
      if (chargedOffers == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout.
      return new OfferListHeaderBinding((LinearLayout) rootView, chargedOffers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
