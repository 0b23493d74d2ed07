/*
 * View binding for the shared_permission_fragment layout, whose root is a ConstraintLayout holding
 * an accept button. inflate builds the view detached and adds it to the parent only on request,
 * then calls bind. bind finds the button by id and exposes the root twice: through getRoot and
 * through rootLayout.
 */
package se.evvinor.pej.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.evvinor.pej.R;
import se.belvato.view.custom.PejButton;

public final class SharedPermissionFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PejButton acceptButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  private SharedPermissionFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull PejButton acceptButton, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharedPermissionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached; the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharedPermissionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView below is the only path that attaches it, and it requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.shared_permission_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharedPermissionFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The accept button is the only lookup, so it is the only id that can be reported missing.
      id = R.id.accept_button;
      PejButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      // rootLayout is the root view itself, not a child, so rootLayout and getRoot() reference the
      // same ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new SharedPermissionFragmentBinding((ConstraintLayout) rootView, acceptButton,
          rootLayout);
    }
    // Reached only when the button is absent; the resource name identifies it in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
