/*
 * Holds typed references to the fourteen id-bearing views of the shop_list_fragment layout under a
 * RelativeLayout root, so callers reach them without repeated lookups. Both inflate overloads
 * inflate the layout and pass its root to bind. bind looks up each view in turn and either builds
 * the binding or throws, naming the first missing id. Every field is final and set once, in the
 * private constructor.
 */
package se.evvinor.pej.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import se.evvinor.pej.R;
import se.belvato.view.custom.PejButton;

public final class ShopListFragmentBinding implements ViewBinding {
  /**
   * The inflated root, kept private and exposed through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView crossIcon;

  @NonNull
  public final PejButton instantOrderButton;

  @NonNull
  public final AppCompatTextView loading;

  @NonNull
  public final ConstraintLayout loadingLayout;

  @NonNull
  public final ConstraintLayout noShopsFound;

  @NonNull
  public final TextView noShopsFoundTv;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ConstraintLayout readyLayout;

  /**
   * The editable field itself; its enclosing TextInputLayout is held separately in
   * searchFieldLayout.
   */
  @NonNull
  public final TextInputEditText searchField;

  @NonNull
  public final TextInputLayout searchFieldLayout;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ConstraintLayout searchLayout;

  /**
   * Only the RecyclerView reference is held here; its adapter and layout manager are not set in
   * this class.
   */
  @NonNull
  public final RecyclerView shopList;

  /**
   * A ConstraintLayout Guideline, held like any other view even though it draws nothing.
   */
  @NonNull
  public final Guideline topMargin;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ShopListFragmentBinding(@NonNull final RelativeLayout rootView,
      @NonNull final ImageView crossIcon, @NonNull final PejButton instantOrderButton,
      @NonNull final AppCompatTextView loading, @NonNull final ConstraintLayout loadingLayout,
      @NonNull final ConstraintLayout noShopsFound, @NonNull final TextView noShopsFoundTv,
      @NonNull final ProgressBar progress, @NonNull final ConstraintLayout readyLayout,
      @NonNull final TextInputEditText searchField, @NonNull final TextInputLayout searchFieldLayout,
      @NonNull final ImageView searchIcon, @NonNull final ConstraintLayout searchLayout,
      @NonNull final RecyclerView shopList, @NonNull final Guideline topMargin) {
    this.rootView = rootView;
    this.crossIcon = crossIcon;
    this.instantOrderButton = instantOrderButton;
    this.loading = loading;
    this.loadingLayout = loadingLayout;
    this.noShopsFound = noShopsFound;
    this.noShopsFoundTv = noShopsFoundTv;
    this.progress = progress;
    this.readyLayout = readyLayout;
    this.searchField = searchField;
    this.searchFieldLayout = searchFieldLayout;
    this.searchIcon = searchIcon;
    this.searchLayout = searchLayout;
    this.shopList = shopList;
    this.topMargin = topMargin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root view that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ShopListFragmentBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopListFragmentBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflate without attaching so bind gets this layout's own root rather than the parent.
    final View root = inflater.inflate(R.layout.shop_list_fragment, parent, false);
    // parent must be non-null when attachToParent is true, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopListFragmentBinding bind(@NonNull final View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss, leaving id set to that view's id.
    // findChildViewById searches the views below rootView.
    missingId: {
      id = R.id.crossIcon;
      final ImageView crossIcon = ViewBindings.findChildViewById(rootView, id);
      if (crossIcon == null) {
        break missingId;
      }

      id = R.id.instantOrderButton;
      final PejButton instantOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (instantOrderButton == null) {
        break missingId;
      }

      id = R.id.loading;
      final AppCompatTextView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The ids mix naming styles, such as loading_layout beside searchLayout; each field name is
      // the camel-case form of its id.
      id = R.id.loading_layout;
      final ConstraintLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.no_shops_found;
      final ConstraintLayout noShopsFound = ViewBindings.findChildViewById(rootView, id);
      if (noShopsFound == null) {
        break missingId;
      }

      id = R.id.no_shops_found_tv;
      final TextView noShopsFoundTv = ViewBindings.findChildViewById(rootView, id);
      if (noShopsFoundTv == null) {
        break missingId;
      }

      id = R.id.progress;
      final ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.ready_layout;
      final ConstraintLayout readyLayout = ViewBindings.findChildViewById(rootView, id);
      if (readyLayout == null) {
        break missingId;
      }

      id = R.id.searchField;
      final TextInputEditText searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.searchFieldLayout;
      final TextInputLayout searchFieldLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchFieldLayout == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      final ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      final ConstraintLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.shop_list;
      final RecyclerView shopList = ViewBindings.findChildViewById(rootView, id);
      if (shopList == null) {
        break missingId;
      }

      id = R.id.top_margin;
      final Guideline topMargin = ViewBindings.findChildViewById(rootView, id);
      if (topMargin == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; the cast assumes the layout root is a
      // RelativeLayout.
      return new ShopListFragmentBinding((RelativeLayout) rootView, crossIcon, instantOrderButton,
          loading, loadingLayout, noShopsFound, noShopsFoundTv, progress, readyLayout, searchField,
          searchFieldLayout, searchIcon, searchLayout, shopList, topMargin);
    }
    // The message gives the resource name of the missing id, for example the shop_list entry when
    // the list view is absent.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
