/*
 * Wraps the first_order_overlay_fragment layout, exposing its FrameLayout root twice, as rootView
 * and as rootLayout, plus an inner overlay container. inflate creates the layout unattached and
 * optionally adds it to a parent; bind then finds the container by id. If the container is absent,
 * bind throws a NullPointerException naming the missing resource.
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

public final class FirstOrderOverlayFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout overlayContainer;

  @NonNull
  public final FrameLayout rootLayout;

  private FirstOrderOverlayFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout overlayContainer, @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.overlayContainer = overlayContainer;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirstOrderOverlayFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirstOrderOverlayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.first_order_overlay_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirstOrderOverlayFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The container is the only child looked up, so it is the only id that can be reported
    // missing.
    missingId: {
      id = R.id.overlay_container;
      FrameLayout overlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (overlayContainer == null) {
        break missingId;
      }

      // rootLayout needs no lookup because it is the root view itself, cast to FrameLayout.
      FrameLayout rootLayout = (FrameLayout) rootView;

      return new FirstOrderOverlayFragmentBinding((FrameLayout) rootView, overlayContainer,
          rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
