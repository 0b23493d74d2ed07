/*
 * Base binding for the main_menu_fragment layout: nine view references plus a bindable
 * MainMenuViewModel. setModel is left to a subclass, while getModel returns whatever is held in
 * mModel. The inflate and bind entry points fill in DataBindingUtil's default component when none
 * is given and all resolve to R.layout.main_menu_fragment.
 */
package se.evvinor.pej.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.evvinor.pej.R;
import se.belvato.MainMenuViewModel;
import se.belvato.view.custom.PejButton;

public abstract class MainMenuFragmentBinding extends ViewDataBinding {

    @NonNull
    public final TextView aboutBranchMenuItem;

    @NonNull
    public final TextView aboutMenuItem;

    @NonNull
    public final TextView feedbackMenuItem;

    @NonNull
    public final PejButton loginMenuItem;

    @NonNull
    public final TextView memberCardsMenuItem;

    @NonNull
    public final TextView menuHeader;

    @NonNull
    public final TextView orderHistoryMenuItem;

    @NonNull
    public final TextView profileMenuItem;

    @NonNull
    public final TextView shopListMenuItem;

    /**
     * Written by the subclass's setModel and read by getModel; it stays null until a model is
     * assigned.
     */
    @Bindable
    protected MainMenuViewModel mModel;

    /**
     * Each view argument is stored unchanged; _localFieldCount goes to the base class.
     */
    protected MainMenuFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView aboutBranchMenuItem, TextView aboutMenuItem, TextView feedbackMenuItem,
        PejButton loginMenuItem, TextView memberCardsMenuItem, TextView menuHeader,
        TextView orderHistoryMenuItem, TextView profileMenuItem, TextView shopListMenuItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aboutBranchMenuItem = aboutBranchMenuItem;
        this.aboutMenuItem = aboutMenuItem;
        this.feedbackMenuItem = feedbackMenuItem;
        this.loginMenuItem = loginMenuItem;
        this.memberCardsMenuItem = memberCardsMenuItem;
        this.menuHeader = menuHeader;
        this.orderHistoryMenuItem = orderHistoryMenuItem;
        this.profileMenuItem = profileMenuItem;
        this.shopListMenuItem = shopListMenuItem;
    }

    /**
     * getModel returns mModel, so an implementation has to assign that field for getModel to
     * reflect the call.
     */
    public abstract void setModel(@Nullable MainMenuViewModel model);

    @Nullable
    public MainMenuViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static MainMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot has LayoutInflater's meaning: when true the inflated tree is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MainMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MainMenuFragmentBinding>inflateInternal(inflater, R.layout.main_menu_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static MainMenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MainMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent with attachToRoot false leaves the new view detached; the caller must add
        // it.
        return ViewDataBinding.<MainMenuFragmentBinding>inflateInternal(inflater, R.layout.main_menu_fragment, null, false, component);
    }

    public static MainMenuFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainMenuFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from main_menu_fragment, since the
        // lookup is made by that layout id.
        return (MainMenuFragmentBinding)bind(component, view, R.layout.main_menu_fragment);
    }
}
