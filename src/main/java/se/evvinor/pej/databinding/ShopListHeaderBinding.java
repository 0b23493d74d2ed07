/*
 * Holds the two TextViews of the shop_list_header layout, a title and a subtitle under a
 * RelativeLayout root. inflate hands the inflated root to bind, which finds both by id or throws,
 * naming the one that is missing.
 */
package se.evvinor.pej.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.evvinor.pej.R;

public final class ShopListHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView headerSubTitle;

  @NonNull
  public final TextView headerTitle;

  private ShopListHeaderBinding(@NonNull final RelativeLayout rootView,
      @NonNull final TextView headerSubTitle, @NonNull final TextView headerTitle) {
    this.rootView = rootView;
    this.headerSubTitle = headerSubTitle;
    this.headerTitle = headerTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopListHeaderBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopListHeaderBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflate unattached so bind sees this layout's own root; it is added to parent afterwards
    // when requested, and parent must then be non-null.
    final View root = inflater.inflate(R.layout.shop_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopListHeaderBinding bind(@NonNull final View rootView) {
    int id;
    // The subtitle is looked up before the title, so when both are missing the message names
    // header_sub_title.
    missingId: {
      id = R.id.header_sub_title;
      final TextView headerSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerSubTitle == null) {
        break missingId;
      }

      id = R.id.header_title;
      final TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout.
      return new ShopListHeaderBinding((RelativeLayout) rootView, headerSubTitle, headerTitle);
    }
    // Converts the failing numeric id to its resource name so the exception says which view is
    // missing.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
