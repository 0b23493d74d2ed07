/*
 * Gives typed access to six views of the category_fragment_header layout: a close button and its
 * container, title and description text, a header image and an overlay view. It declares no
 * bindable variables, so it only holds views. The inflate overloads without a component forward
 * DataBindingUtil's default component. Those with a component pass the layout id to
 * ViewDataBinding.inflateInternal, and bind attaches to a view of that layout that is already
 * inflated.
 */
package se.evvinor.pej.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.evvinor.pej.R;

public abstract class CategoryFragmentHeaderBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final FrameLayout closeButtonContainer;

    @NonNull
    public final AppCompatTextView description;

    @NonNull
    public final ImageView headerImage;

    @NonNull
    public final View overlay;

    @NonNull
    public final AppCompatTextView title;

    /**
     * Stores the views that the subclass found while mapping. CategoryFragmentHeaderBindingImpl
     * passes 0 for _localFieldCount, since nothing in this layout is observed.
     */
    protected CategoryFragmentHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView closeButton, FrameLayout closeButtonContainer, AppCompatTextView description, ImageView headerImage, View overlay, AppCompatTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.closeButtonContainer = closeButtonContainer;
        this.description = description;
        this.headerImage = headerImage;
        this.overlay = overlay;
        this.title = title;
    }

    @NonNull
    public static CategoryFragmentHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return CategoryFragmentHeaderBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CategoryFragmentHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CategoryFragmentHeaderBinding>inflateInternal(inflater, R.layout.category_fragment_header, root, attachToRoot, component);
    }

    @NonNull
    public static CategoryFragmentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return CategoryFragmentHeaderBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CategoryFragmentHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attach false, the caller is responsible for adding the returned
        // root to a view hierarchy.
        return ViewDataBinding.<CategoryFragmentHeaderBinding>inflateInternal(inflater, R.layout.category_fragment_header, null, false, component);
    }

    public static CategoryFragmentHeaderBinding bind(@NonNull View view) {
        return CategoryFragmentHeaderBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CategoryFragmentHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // Works on a view whose layout is category_fragment_header, reusing its existing children
        // instead of inflating new ones.
        return (CategoryFragmentHeaderBinding)bind(component, view, R.layout.category_fragment_header);
    }
}
