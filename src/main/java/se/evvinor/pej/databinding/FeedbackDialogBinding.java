/*
 * Holds typed references to the views of the feedback_dialog layout: an info text, a text input
 * with its layout, a submit button, a rating bar and the LinearLayout root. inflate builds the
 * layout detached from any parent and adds it afterwards only if asked. It then hands the root to
 * bind, which looks each child up by id. The first child that cannot be found stops the lookup
 * with a NullPointerException naming its resource.
 */
package se.evvinor.pej.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import se.evvinor.pej.R;
import se.belvato.view.custom.PejButton;

public final class FeedbackDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView feedbackInfo;

  @NonNull
  public final EditText feedbackInput;

  @NonNull
  public final TextInputLayout feedbackInputLayout;

  @NonNull
  public final PejButton feedbackSubmit;

  @NonNull
  public final RatingBar ratingBar;

  private FeedbackDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView feedbackInfo, @NonNull EditText feedbackInput,
      @NonNull TextInputLayout feedbackInputLayout, @NonNull PejButton feedbackSubmit,
      @NonNull RatingBar ratingBar) {
    this.rootView = rootView;
    this.feedbackInfo = feedbackInfo;
    this.feedbackInput = feedbackInput;
    this.feedbackInputLayout = feedbackInputLayout;
    this.feedbackSubmit = feedbackSubmit;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the layout root, which bind needs. If
    // attachToParent is true while parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.feedback_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so after a break the id names the view that was
    // missing.
    missingId: {
      id = R.id.feedback_info;
      AppCompatTextView feedbackInfo = ViewBindings.findChildViewById(rootView, id);
      if (feedbackInfo == null) {
        break missingId;
      }

      id = R.id.feedback_input;
      EditText feedbackInput = ViewBindings.findChildViewById(rootView, id);
      if (feedbackInput == null) {
        break missingId;
      }

      id = R.id.feedback_input_layout;
      TextInputLayout feedbackInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackInputLayout == null) {
        break missingId;
      }

      id = R.id.feedback_submit;
      PejButton feedbackSubmit = ViewBindings.findChildViewById(rootView, id);
      if (feedbackSubmit == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view with a different root type throws
      // ClassCastException.
      return new FeedbackDialogBinding((LinearLayout) rootView, feedbackInfo, feedbackInput,
          feedbackInputLayout, feedbackSubmit, ratingBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
