/*
 * Wraps the root LinearLayout of the shop_list_footer layout. The binding holds no child views, so
 * bind only checks and casts the root.
 */
package se.evvinor.pej.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import se.evvinor.pej.R;

public final class ShopListFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ShopListFooterBinding(@NonNull final LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopListFooterBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopListFooterBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated without attaching so bind receives the footer's own root, which is added to parent
    // afterwards when requested; parent must then be non-null.
    final View root = inflater.inflate(R.layout.shop_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopListFooterBinding bind(@NonNull final View rootView) {
    // A null root fails here with a NullPointerException that names the argument, instead of
    // producing a binding with a null root.
    Objects.requireNonNull(rootView, "rootView");
    return new ShopListFooterBinding((LinearLayout) rootView);
  }
}
