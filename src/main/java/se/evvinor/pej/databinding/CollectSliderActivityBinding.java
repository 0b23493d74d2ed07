/*
 * Holds the views of the collect_slider_activity layout, whose root is a RelativeLayout: a close
 * button, a video view and its layout, a ViewPager with a TabLayout, and an OK button. inflate
 * loads the layout and passes its root to bind. bind looks up each child by id and builds the
 * instance only when all of them are present. Nothing is observed or rebound, and the fields stay
 * fixed after construction.
 */
package se.evvinor.pej.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import se.evvinor.pej.R;

public final class CollectSliderActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton closeButton;

  @NonNull
  public final VideoView collectVideo;

  @NonNull
  public final ViewPager container;

  @NonNull
  public final Button okButton;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RelativeLayout videoLayout;

  private CollectSliderActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton closeButton, @NonNull VideoView collectVideo,
      @NonNull ViewPager container, @NonNull Button okButton, @NonNull RelativeLayout rootLayout,
      @NonNull TabLayout tabLayout, @NonNull RelativeLayout videoLayout) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.collectVideo = collectVideo;
    this.container = container;
    this.okButton = okButton;
    this.rootLayout = rootLayout;
    this.tabLayout = tabLayout;
    this.videoLayout = videoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectSliderActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectSliderActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so the parent only supplies layout
    // params and addView below does the attaching. If attachToParent is true and the parent is
    // null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.collect_slider_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectSliderActivityBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break out with id still holding the missing view's
    // id, so the exception below can name it.
    missingId: {
      id = R.id.close_button;
      FloatingActionButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.collect_video;
      VideoView collectVideo = ViewBindings.findChildViewById(rootView, id);
      if (collectVideo == null) {
        break missingId;
      }

      id = R.id.container;
      ViewPager container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // rootLayout is the root view itself, not a looked-up child, so it needs no null check.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.video_layout;
      RelativeLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      return new CollectSliderActivityBinding((RelativeLayout) rootView, closeButton, collectVideo,
          container, okButton, rootLayout, tabLayout, videoLayout);
    }
    // Reached only when a lookup returned null. getResourceName turns the int id into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
