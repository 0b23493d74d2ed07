/*
 * Holds the views of the delete_user_dialog layout, whose root is a ConstraintLayout. These are
 * the title and info text, a reason field inside its TextInputLayout, cancel and delete PejButtons
 * in a button row, a RelativeLayout with the close_button id, and an expanding action bar. inflate
 * loads the layout and hands the root to bind. bind resolves all nine children by id in a fixed
 * order and constructs the binding only if each lookup succeeds. The views are exposed as final
 * fields, and getRoot returns the root.
 */
package se.evvinor.pej.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import se.evvinor.pej.R;
import se.belvato.view.custom.PejButton;

public final class DeleteUserDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonRowLayout;

  @NonNull
  public final PejButton cancelButton;

  /**
   * Typed as RelativeLayout because that is the type bind casts the close_button view to, not a
   * button class.
   */
  @NonNull
  public final RelativeLayout closeButton;

  @NonNull
  public final PejButton deleteButton;

  @NonNull
  public final AppCompatTextView deleteUserInfo;

  @NonNull
  public final LinearLayout expandingActionBar;

  /**
   * reason holds the editable text and reasonInputLayout is the TextInputLayout wrapped around it,
   * so entered text is read from reason.
   */
  @NonNull
  public final TextInputEditText reason;

  @NonNull
  public final TextInputLayout reasonInputLayout;

  @NonNull
  public final AppCompatTextView title;

  private DeleteUserDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonRowLayout, @NonNull PejButton cancelButton,
      @NonNull RelativeLayout closeButton, @NonNull PejButton deleteButton,
      @NonNull AppCompatTextView deleteUserInfo, @NonNull LinearLayout expandingActionBar,
      @NonNull TextInputEditText reason, @NonNull TextInputLayout reasonInputLayout,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.buttonRowLayout = buttonRowLayout;
    this.cancelButton = cancelButton;
    this.closeButton = closeButton;
    this.deleteButton = deleteButton;
    this.deleteUserInfo = deleteUserInfo;
    this.expandingActionBar = expandingActionBar;
    this.reason = reason;
    this.reasonInputLayout = reasonInputLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteUserDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteUserDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. addView attaches when asked, and a
    // null parent with attachToParent true fails at that call.
    View root = inflater.inflate(R.layout.delete_user_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteUserDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order listed and stop at the first missing view, so the exception names
    // only that one even if others are also absent.
    missingId: {
      id = R.id.button_row_layout;
      LinearLayout buttonRowLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonRowLayout == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      PejButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      RelativeLayout closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.delete_button;
      PejButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.delete_user_info;
      AppCompatTextView deleteUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (deleteUserInfo == null) {
        break missingId;
      }

      id = R.id.expanding_action_bar;
      LinearLayout expandingActionBar = ViewBindings.findChildViewById(rootView, id);
      if (expandingActionBar == null) {
        break missingId;
      }

      id = R.id.reason;
      TextInputEditText reason = ViewBindings.findChildViewById(rootView, id);
      if (reason == null) {
        break missingId;
      }

      id = R.id.reason_input_layout;
      TextInputLayout reasonInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (reasonInputLayout == null) {
        break missingId;
      }

      // findChildViewById searches the descendants of rootView, so title may sit at any depth
      // below the root.
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DeleteUserDialogBinding((ConstraintLayout) rootView, buttonRowLayout, cancelButton,
          closeButton, deleteButton, deleteUserInfo, expandingActionBar, reason, reasonInputLayout,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
