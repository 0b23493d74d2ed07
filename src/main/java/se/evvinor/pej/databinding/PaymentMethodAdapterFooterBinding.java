/*
 * Wraps the payment method footer layout, a ConstraintLayout holding two CardViews, using plain
 * view binding with no bound variables. inflate creates the views, and bind looks up both cards by
 * id and fails fast when either is absent. As a result, a returned binding always has non-null
 * card fields.
 */
package se.evvinor.pej.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.evvinor.pej.R;

public final class PaymentMethodAdapterFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView memberCardLayout;

  @NonNull
  public final CardView payCardLayout;

  private PaymentMethodAdapterFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView memberCardLayout, @NonNull CardView payCardLayout) {
    this.rootView = rootView;
    this.memberCardLayout = memberCardLayout;
    this.payCardLayout = payCardLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodAdapterFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodAdapterFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false so that the layout root, not the parent, is returned
    // for bind, while the parent still supplies layout params; attaching is then done by hand.
    View root = inflater.inflate(R.layout.payment_method_adapter_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodAdapterFooterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this labeled block leaves id
    // holding the first missing view.
    missingId: {
      id = R.id.memberCardLayout;
      CardView memberCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (memberCardLayout == null) {
        break missingId;
      }

      id = R.id.payCardLayout;
      CardView payCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (payCardLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's root view is a ConstraintLayout.
      return new PaymentMethodAdapterFooterBinding((ConstraintLayout) rootView, memberCardLayout,
          payCardLayout);
    }
    // For example, if memberCardLayout is found but payCardLayout is not, id is R.id.payCardLayout
    // and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
