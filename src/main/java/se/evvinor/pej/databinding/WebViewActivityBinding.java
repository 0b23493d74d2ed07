/*
 * Inflates or binds the web_view_activity layout and holds typed references to its
 * ConstraintLayout root, its header and its WebView. The inflate overloads inflate the layout and
 * pass the root to bind. bind requires both child views and throws a NullPointerException naming
 * the first one it cannot find.
 */
package se.evvinor.pej.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.evvinor.pej.R;
import se.belvato.view.custom.PejHeader;

public final class WebViewActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PejHeader headerFrame;

  @NonNull
  public final WebView webview;

  private WebViewActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull PejHeader headerFrame, @NonNull WebView webview) {
    this.rootView = rootView;
    this.headerFrame = headerFrame;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs. A true
    // attachToParent then adds that root to parent, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.web_view_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The header is looked up first. If it is missing, the break leaves id equal to
    // R.id.headerFrame, and the webview is not searched.
    missingId: {
      id = R.id.headerFrame;
      PejHeader headerFrame = ViewBindings.findChildViewById(rootView, id);
      if (headerFrame == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root. Any other root type throws ClassCastException
      // here, after both lookups have succeeded.
      return new WebViewActivityBinding((ConstraintLayout) rootView, headerFrame, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
