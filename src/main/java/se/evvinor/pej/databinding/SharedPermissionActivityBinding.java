/*
 * View binding for the shared_permission_activity layout, with a CoordinatorLayout root, a
 * fragment container and a RelativeLayout. inflate always inflates detached, adds the root to the
 * parent only when asked, then hands the root to bind. bind looks up both children by id and
 * returns the binding. If a child is absent, it throws a NullPointerException naming that child's
 * resource id.
 */
package se.evvinor.pej.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.evvinor.pej.R;

public final class SharedPermissionActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FragmentContainerView locationPermissionFragment;

  @NonNull
  public final RelativeLayout rootLayout;

  private SharedPermissionActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentContainerView locationPermissionFragment,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.locationPermissionFragment = locationPermissionFragment;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharedPermissionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned detached and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharedPermissionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent layout params are applied without attaching;
    // attaching is done explicitly below.
    View root = inflater.inflate(R.layout.shared_permission_activity, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharedPermissionActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the id that was not found, which the
    // error message below uses.
    missingId: {
      id = R.id.locationPermissionFragment;
      FragmentContainerView locationPermissionFragment = ViewBindings.findChildViewById(rootView, id);
      if (locationPermissionFragment == null) {
        break missingId;
      }

      id = R.id.root_layout;
      RelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // rootView must itself be a CoordinatorLayout, or the cast throws ClassCastException.
      return new SharedPermissionActivityBinding((CoordinatorLayout) rootView,
          locationPermissionFragment, rootLayout);
    }
    // Converts the missing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
