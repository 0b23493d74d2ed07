/*
 * Holds direct references to the child views of the order_confirmation_item_row layout, so callers
 * can reach them without repeated lookups. Both inflate overloads build the view tree and hand its
 * root to bind. bind finds each child by id and either builds the holder or throws, naming the
 * first id it could not find. The root ConstraintLayout can be reached two ways: through getRoot
 * and through the public rootLayout field.
 */
package se.evvinor.pej.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.evvinor.pej.R;
import se.belvato.view.custom.PejButton;

public final class OrderConfirmationItemRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PejButton editButton;

  @NonNull
  public final AppCompatTextView itemOptions;

  @NonNull
  public final AppCompatTextView itemPrice;

  @NonNull
  public final AppCompatTextView itemTitle;

  @NonNull
  public final AppCompatImageView removeButton;

  @NonNull
  public final Guideline rightGuideline;

  /**
   * Refers to the same object as rootView. bind casts the root to fill it instead of searching the
   * children for it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View separator;

  @NonNull
  public final AppCompatTextView total;

  private OrderConfirmationItemRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull PejButton editButton, @NonNull AppCompatTextView itemOptions,
      @NonNull AppCompatTextView itemPrice, @NonNull AppCompatTextView itemTitle,
      @NonNull AppCompatImageView removeButton, @NonNull Guideline rightGuideline,
      @NonNull ConstraintLayout rootLayout, @NonNull View separator,
      @NonNull AppCompatTextView total) {
    this.rootView = rootView;
    this.editButton = editButton;
    this.itemOptions = itemOptions;
    this.itemPrice = itemPrice;
    this.itemTitle = itemTitle;
    this.removeButton = removeButton;
    this.rightGuideline = rightGuideline;
    this.rootLayout = rootLayout;
    this.separator = separator;
    this.total = total;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderConfirmationItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no parent to build layout params from, and
    // the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderConfirmationItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, even when the caller asks to attach, so the
    // parent only supplies layout params at this point; the view is added by hand just below. When
    // attachToParent is true, parent must be non-null, or addView fails with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.order_confirmation_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderConfirmationItemRowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below. The block can only
    // be left normally through the return, once all eight children are found.
    missingId: {
      id = R.id.editButton;
      PejButton editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.item_options;
      AppCompatTextView itemOptions = ViewBindings.findChildViewById(rootView, id);
      if (itemOptions == null) {
        break missingId;
      }

      id = R.id.item_price;
      AppCompatTextView itemPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemPrice == null) {
        break missingId;
      }

      id = R.id.item_title;
      AppCompatTextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.remove_button;
      AppCompatImageView removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout. Any other root type throws ClassCastException
      // here instead of the missing-view error.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.total;
      AppCompatTextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // The arguments follow the constructor's order exactly, and rootView is cast a second time
      // for the private root field.
      return new OrderConfirmationItemRowBinding((ConstraintLayout) rootView, editButton,
          itemOptions, itemPrice, itemTitle, removeButton, rightGuideline, rootLayout, separator,
          total);
    }
    // id still holds the lookup that failed. Example: if item_price is absent, the message carries
    // the resource name of R.id.item_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
