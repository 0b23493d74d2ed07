/*
 * Holds the view references for the main_fragment layout and the static entry points that create
 * or attach a binding for it. The overloads without a component fill in DataBindingUtil's default
 * component; every inflate ends in inflateInternal with R.layout.main_fragment, and bind passes
 * the same layout id to ViewDataBinding.bind. A concrete subclass supplies the located views
 * through the protected constructor.
 */
package se.evvinor.pej.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import se.evvinor.pej.R;
import se.belvato.view.custom.PejButton;

/**
 * Declares no variables, so it exposes only view references.
 */
public abstract class MainFragmentBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView bubblShops;

    @NonNull
    public final PejButton bubbleButton;

    @NonNull
    public final RelativeLayout bubbleLayout;

    @NonNull
    public final ImageView infoButton;

    @NonNull
    public final FrameLayout menuButton;

    @NonNull
    public final FrameLayout orderListButton;

    @NonNull
    public final FrameLayout overlayContainer;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout shopListContainer;

    @NonNull
    public final Guideline topMargin;

    /**
     * _localFieldCount is forwarded to the base class to size its observer slots; each view
     * argument is stored unchanged in the matching final field.
     */
    protected MainFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView bubblShops, PejButton bubbleButton, RelativeLayout bubbleLayout,
        ImageView infoButton, FrameLayout menuButton, FrameLayout orderListButton,
        FrameLayout overlayContainer, ConstraintLayout rootLayout, FrameLayout shopListContainer,
        Guideline topMargin) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bubblShops = bubblShops;
        this.bubbleButton = bubbleButton;
        this.bubbleLayout = bubbleLayout;
        this.infoButton = infoButton;
        this.menuButton = menuButton;
        this.orderListButton = orderListButton;
        this.overlayContainer = overlayContainer;
        this.rootLayout = rootLayout;
        this.shopListContainer = shopListContainer;
        this.topMargin = topMargin;
    }

    @NonNull
    public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot has LayoutInflater's meaning: when true the inflated tree is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MainFragmentBinding>inflateInternal(inflater, R.layout.main_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent with attachToRoot false leaves the new view detached; the caller must add
        // it.
        return ViewDataBinding.<MainFragmentBinding>inflateInternal(inflater, R.layout.main_fragment, null, false, component);
    }

    public static MainFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from main_fragment, since the lookup is
        // made by that layout id.
        return (MainFragmentBinding)bind(component, view, R.layout.main_fragment);
    }
}
