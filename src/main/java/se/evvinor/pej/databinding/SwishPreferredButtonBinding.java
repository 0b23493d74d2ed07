/*
 * Wraps a preferred button layout whose only exposed view is its RelativeLayout root. inflate
 * inflates detached, adds the view to the parent only when asked, and then binds it.
 */
package se.evvinor.pej.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import se.evvinor.pej.R;

public final class SwishPreferredButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private SwishPreferredButtonBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwishPreferredButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwishPreferredButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.swish_preferred_button, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwishPreferredButtonBinding bind(@NonNull View rootView) {
    // A null root would pass the cast below unchecked, so it is rejected here with a named
    // exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelativeLayout throws ClassCastException.
    return new SwishPreferredButtonBinding((RelativeLayout) rootView);
  }
}
