/*
 * Holds typed references to the ten views of the guide_info_link_fragment layout and to the bound
 * GuideInfoLinkViewModel. It also offers static factories that inflate that layout or wrap a view
 * that is already inflated. Subclasses supply setModel and the actual copying of model values into
 * the views. The factories go through ViewDataBinding, which creates the concrete binding class
 * registered for the layout id. Callers inflate or bind first, then set a model, and from then on
 * the binding keeps the views in step with it.
 */
package se.belvato.services.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.belvato.services.R;
import se.belvato.view.custom.PejButton;
import se.belvato.view.place.GuideInfoLinkViewModel;

public abstract class GuideInfoLinkFragmentBinding extends ViewDataBinding {
  @NonNull
  public final PejButton actionButton;

  @NonNull
  public final ConstraintLayout cardContent;

  @NonNull
  public final CardView cardLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView description;

  @NonNull
  public final View imageSpace;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout scrollContent;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView title;

  /**
   * The model currently bound, written by the subclass's setModel and read back through getModel;
   * it stays null until a model is set.
   */
  @Bindable
  protected GuideInfoLinkViewModel mModel;

  /**
   * Receives views the subclass has already located; _localFieldCount tells the base class how
   * many observable values it may track.
   */
  protected GuideInfoLinkFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PejButton actionButton, ConstraintLayout cardContent, CardView cardLayout,
      ConstraintLayout constraintLayout, TextView description, View imageSpace, ImageView imageView,
      ConstraintLayout scrollContent, ScrollView scrollView, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.cardContent = cardContent;
    this.cardLayout = cardLayout;
    this.constraintLayout = constraintLayout;
    this.description = description;
    this.imageSpace = imageSpace;
    this.imageView = imageView;
    this.scrollContent = scrollContent;
    this.scrollView = scrollView;
    this.title = title;
  }

  /**
   * Implemented by the subclass, which also registers the model for change notifications and
   * schedules a rebind.
   */
  public abstract void setModel(@Nullable GuideInfoLinkViewModel model);

  @Nullable
  public GuideInfoLinkViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static GuideInfoLinkFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the application-wide default binding component, so callers need not pass one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GuideInfoLinkFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates against parent so the root gets that container's layout params, and attaches it
    // only when attachToParent is true.
    return ViewDataBinding.<GuideInfoLinkFragmentBinding>inflateInternal(inflater, R.layout.guide_info_link_fragment, parent, attachToParent, component);
  }

  @NonNull
  public static GuideInfoLinkFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GuideInfoLinkFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container.
    return ViewDataBinding.<GuideInfoLinkFragmentBinding>inflateInternal(inflater, R.layout.guide_info_link_fragment, null, false, component);
  }

  public static GuideInfoLinkFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GuideInfoLinkFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from guide_info_link_fragment; the cast relies on that layout
    // id resolving to this binding type.
    return (GuideInfoLinkFragmentBinding)bind(component, view, R.layout.guide_info_link_fragment);
  }
}
