package se.evvinor.pej.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.evvinor.pej.R;
import se.belvato.view.custom.PejButton;
import se.belvato.view.custom.PejHeader;

/**
 * The type Message dialog binding.
 */
public final class MessageDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Message text.
   */
  @NonNull
  public final EditText messageText;

  /**
   * The Pej header.
   */
  @NonNull
  public final PejHeader pejHeader;

  /**
   * The Save button.
   */
  @NonNull
  public final PejButton saveButton;

  private MessageDialogBinding(@NonNull ConstraintLayout rootView, @NonNull EditText messageText,
      @NonNull PejHeader pejHeader, @NonNull PejButton saveButton) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.pejHeader = pejHeader;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate message dialog binding.
   *
   * @param inflater the inflater
   * @return the message dialog binding
   */
  @NonNull
  public static MessageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate message dialog binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the message dialog binding
   */
  @NonNull
  public static MessageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false, so parent only supplies layout parameters, and the view is then
    // added by hand. attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.message_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind message dialog binding.
   *
   * @param rootView the root view
   * @return the message dialog binding
   */
  @NonNull
  public static MessageDialogBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so the exception names the first missing view in the
    // order message_text, pejHeader, save_button.
    missingId: {
      id = R.id.message_text;
      EditText messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.pejHeader;
      PejHeader pejHeader = ViewBindings.findChildViewById(rootView, id);
      if (pejHeader == null) {
        break missingId;
      }

      id = R.id.save_button;
      PejButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new MessageDialogBinding((ConstraintLayout) rootView, messageText, pejHeader,
          saveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
