/*
 * Inflates or binds the three_d_secure_activity layout and keeps typed references to its root and
 * eight views, so callers skip repeated lookups. Both inflate overloads inflate the layout and
 * pass its root to bind; bind can also be called on a root that is already inflated. bind looks up
 * each required child in a fixed order and then either builds the holder or throws, naming the
 * first view it could not find. All fields are final and set once in the private constructor.
 */
package se.evvinor.pej.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import se.evvinor.pej.R;

public final class ThreeDSecureActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton closeButton;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ProgressBar progress;

  /**
   * This is the same object as rootView, made public. bind gets it by casting the root, not by
   * looking it up by id.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final Button threeDSecureBackButton;

  @NonNull
  public final Button threeDSecureRetryButton;

  @NonNull
  public final AppCompatTextView threeDSecureRetryText;

  @NonNull
  public final AppCompatTextView threeDSecureWaitingText;

  private ThreeDSecureActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton closeButton, @NonNull FrameLayout container,
      @NonNull ProgressBar progress, @NonNull CoordinatorLayout rootLayout,
      @NonNull Button threeDSecureBackButton, @NonNull Button threeDSecureRetryButton,
      @NonNull AppCompatTextView threeDSecureRetryText,
      @NonNull AppCompatTextView threeDSecureWaitingText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.container = container;
    this.progress = progress;
    this.rootLayout = rootLayout;
    this.threeDSecureBackButton = threeDSecureBackButton;
    this.threeDSecureRetryButton = threeDSecureRetryButton;
    this.threeDSecureRetryText = threeDSecureRetryText;
    this.threeDSecureWaitingText = threeDSecureWaitingText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreeDSecureActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached, and its layout_ attributes have no container
    // to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThreeDSecureActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent only supplies layout params
    // here, and with attachToRoot true inflate would return the parent instead of the inflated
    // root that bind needs.
    View root = inflater.inflate(R.layout.three_d_secure_activity, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreeDSecureActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return and reaching the throw
    // while id still holds the failing id. For example, if progress is absent, id is R.id.progress
    // and the message names that view. Only the first missing view is reported.
    missingId: {
      id = R.id.close_button;
      FloatingActionButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The cast happens before the last four lookups. A root that is not a CoordinatorLayout
      // throws ClassCastException here, before any later missing view could be reported.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.three_d_secure_back_button;
      Button threeDSecureBackButton = ViewBindings.findChildViewById(rootView, id);
      if (threeDSecureBackButton == null) {
        break missingId;
      }

      id = R.id.three_d_secure_retry_button;
      Button threeDSecureRetryButton = ViewBindings.findChildViewById(rootView, id);
      if (threeDSecureRetryButton == null) {
        break missingId;
      }

      id = R.id.three_d_secure_retry_text;
      AppCompatTextView threeDSecureRetryText = ViewBindings.findChildViewById(rootView, id);
      if (threeDSecureRetryText == null) {
        break missingId;
      }

      id = R.id.three_d_secure_waiting_text;
      AppCompatTextView threeDSecureWaitingText = ViewBindings.findChildViewById(rootView, id);
      if (threeDSecureWaitingText == null) {
        break missingId;
      }

      return new ThreeDSecureActivityBinding((CoordinatorLayout) rootView, closeButton, container,
          progress, rootLayout, threeDSecureBackButton, threeDSecureRetryButton,
          threeDSecureRetryText, threeDSecureWaitingText);
    }
    // getResourceName turns the numeric id into its resource name, so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
