/*
 * Holds direct references to the busy bar, icon and title inside the pej_button layout, whose root
 * is a LinearLayout. inflate creates the layout and passes it to bind. bind looks up each view by
 * ID in a fixed order and builds the holder only if all three are found; otherwise it throws,
 * naming the first missing ID.
 */
package se.belvato.services.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.belvato.services.R;

public final class PejButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar busyBar;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final AppCompatTextView title;

  private PejButtonBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar busyBar,
      @NonNull ImageView icon, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.busyBar = busyBar;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PejButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PejButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, then adds the view by
    // hand, so bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.pej_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PejButtonBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any missing view jump straight to the error path with id still
    // holding the failed ID. For example, if icon is absent the message names R.id.icon and title
    // is never looked up.
    missingId: {
      id = R.id.busyBar;
      ProgressBar busyBar = ViewBindings.findChildViewById(rootView, id);
      if (busyBar == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new PejButtonBinding((LinearLayout) rootView, busyBar, icon, title);
    }
    // Converts the numeric ID into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
