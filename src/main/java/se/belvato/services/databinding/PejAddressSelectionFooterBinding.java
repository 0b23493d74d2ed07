/*
 * Wraps the pej_address_selection_footer layout, whose root is a RelativeLayout, exposing only
 * that root.
 */
package se.belvato.services.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import se.belvato.services.R;

public final class PejAddressSelectionFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private PejAddressSelectionFooterBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PejAddressSelectionFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PejAddressSelectionFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the root takes its layout params from parent, then
    // adds the view itself; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.pej_address_selection_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PejAddressSelectionFooterBinding bind(@NonNull View rootView) {
    // Checks for null explicitly, because the annotation is not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a RelativeLayout.
    return new PejAddressSelectionFooterBinding((RelativeLayout) rootView);
  }
}
