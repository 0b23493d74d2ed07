/*
 * Plain view binding for the offer list row. bind looks up each required child by id under the
 * given root and fails with the missing view's resource name if any lookup returns null. The
 * inflate overloads inflate offer_list_adapter_row, add it to the parent if asked, and then go
 * through bind, so every instance is built from a view tree that has passed those checks. No data
 * is bound; callers fill the public view fields themselves.
 */
package se.evvinor.pej.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import se.evvinor.pej.R;
import se.belvato.view.custom.PejButton;

public final class OfferListAdapterRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PejButton activate;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView gift;

  @NonNull
  public final ConstraintLayout info;

  @NonNull
  public final TextView name;

  @NonNull
  public final PejButton remove;

  @NonNull
  public final ConstraintLayout rewardLayout;

  @NonNull
  public final TextView rewardText;

  /**
   * The same object as rootView, exposed publicly under the layout's own name.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final PejButton show;

  @NonNull
  public final FlexboxLayout stampLayout;

  private OfferListAdapterRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull PejButton activate, @NonNull TextView description, @NonNull ImageView gift,
      @NonNull ConstraintLayout info, @NonNull TextView name, @NonNull PejButton remove,
      @NonNull ConstraintLayout rewardLayout, @NonNull TextView rewardText,
      @NonNull ConstraintLayout rootLayout, @NonNull PejButton show,
      @NonNull FlexboxLayout stampLayout) {
    this.rootView = rootView;
    this.activate = activate;
    this.description = description;
    this.gift = gift;
    this.info = info;
    this.name = name;
    this.remove = remove;
    this.rewardLayout = rewardLayout;
    this.rewardText = rewardText;
    this.rootLayout = rootLayout;
    this.show = show;
    this.stampLayout = stampLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the row's top-level ConstraintLayout, the one passed to bind.
    return rootView;
  }

  @NonNull
  public static OfferListAdapterRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row gets no parent layout parameters until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfferListAdapterRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout parameters from it,
    // while this method decides for itself whether to add the view.
    View root = inflater.inflate(R.layout.offer_list_adapter_row, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfferListAdapterRowBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Each id is stored before its lookup, so after a break id still names the view that was not
      // found.
      id = R.id.activate;
      PejButton activate = ViewBindings.findChildViewById(rootView, id);
      if (activate == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.gift;
      ImageView gift = ViewBindings.findChildViewById(rootView, id);
      if (gift == null) {
        break missingId;
      }

      id = R.id.info;
      ConstraintLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.remove;
      PejButton remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.reward_layout;
      ConstraintLayout rewardLayout = ViewBindings.findChildViewById(rootView, id);
      if (rewardLayout == null) {
        break missingId;
      }

      id = R.id.reward_text;
      TextView rewardText = ViewBindings.findChildViewById(rootView, id);
      if (rewardText == null) {
        break missingId;
      }

      // The root itself serves as rootLayout, so no lookup is needed; the cast assumes the
      // layout's root is a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.show;
      PejButton show = ViewBindings.findChildViewById(rootView, id);
      if (show == null) {
        break missingId;
      }

      id = R.id.stamp_layout;
      FlexboxLayout stampLayout = ViewBindings.findChildViewById(rootView, id);
      if (stampLayout == null) {
        break missingId;
      }

      return new OfferListAdapterRowBinding((ConstraintLayout) rootView, activate, description,
          gift, info, name, remove, rewardLayout, rewardText, rootLayout, show, stampLayout);
    }
    // Turns the failing id into its resource name; for example, a missing show button makes the
    // message end with that id's full name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException that carries the missing view's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
