/*
 * Binds the shop_recycle_adapter_view layout by plain id lookup, with no model and no binding
 * expressions. bind finds three required children under the root and fails with a
 * NullPointerException that names the first id it cannot find. inflate always inflates detached,
 * adds the view to the parent itself when asked, and then passes the view to bind. The root
 * RelativeLayout is held twice: as rootView for getRoot and as rootLayout.
 */
package se.evvinor.pej.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.evvinor.pej.R;

public final class ShopRecycleAdapterViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView shopImage;

  @NonNull
  public final RelativeLayout shopImageLayout;

  @NonNull
  public final AppCompatTextView welcomeText;

  private ShopRecycleAdapterViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootLayout, @NonNull ImageView shopImage,
      @NonNull RelativeLayout shopImageLayout, @NonNull AppCompatTextView welcomeText) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.shopImage = shopImage;
    this.shopImageLayout = shopImageLayout;
    this.welcomeText = welcomeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopRecycleAdapterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopRecycleAdapterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding manually below keeps the returned root as the
    // inflated view itself instead of the parent.
    View root = inflater.inflate(R.layout.shop_recycle_adapter_view, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopRecycleAdapterViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path, with id still
    // holding the resource that was not found.
    missingId: {
      // The root must itself be a RelativeLayout; any other view type throws ClassCastException
      // here.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.shop_image;
      ImageView shopImage = ViewBindings.findChildViewById(rootView, id);
      if (shopImage == null) {
        break missingId;
      }

      id = R.id.shop_image_layout;
      RelativeLayout shopImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopImageLayout == null) {
        break missingId;
      }

      id = R.id.welcome_text;
      AppCompatTextView welcomeText = ViewBindings.findChildViewById(rootView, id);
      if (welcomeText == null) {
        break missingId;
      }

      return new ShopRecycleAdapterViewBinding((RelativeLayout) rootView, rootLayout, shopImage,
          shopImageLayout, welcomeText);
    }
    // Turns the numeric id into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
