/*
 * Holds typed references to the views of the shop_list_activity layout: a CoordinatorLayout root
 * holding a FrameLayout container and a PejHeader. Both are found by id in bind, and both inflate
 * overloads end in bind.
 */
package se.evvinor.pej.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.evvinor.pej.R;
import se.belvato.view.custom.PejHeader;

public final class ShopListActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final PejHeader headerFrame;

  private ShopListActivityBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final FrameLayout container, @NonNull final PejHeader headerFrame) {
    this.rootView = rootView;
    this.container = container;
    this.headerFrame = headerFrame;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopListActivityBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopListActivityBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflate without attaching so the returned view is the layout's own root, then add it by
    // hand. parent must be non-null when attachToParent is true.
    final View root = inflater.inflate(R.layout.shop_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopListActivityBinding bind(@NonNull final View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves it holding the first view that was not
    // found.
    missingId: {
      id = R.id.container;
      final FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.headerFrame;
      final PejHeader headerFrame = ViewBindings.findChildViewById(rootView, id);
      if (headerFrame == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CoordinatorLayout.
      return new ShopListActivityBinding((CoordinatorLayout) rootView, container, headerFrame);
    }
    // Turns the numeric id into its resource name for the exception message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
