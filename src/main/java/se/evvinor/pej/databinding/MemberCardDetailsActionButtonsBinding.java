/*
 * Base binding for the member-card details action buttons. It exposes the load-more and remove
 * buttons, the load-more busy container and its progress bar, and holds a
 * MemberCardDetailsActionsViewModel that a subclass binds through setModel. Instances come from
 * inflate, which builds member_card_details_action_buttons, or from bind, which wraps an existing
 * view of that layout. Each factory returns the subclass cast to this type.
 */
package se.evvinor.pej.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.evvinor.pej.R;
import se.belvato.membercard.adapter.MemberCardDetailsActionsViewModel;

public abstract class MemberCardDetailsActionButtonsBinding extends ViewDataBinding {

    @NonNull
    public final TextView btnLoadMore;
    @NonNull
    public final TextView btnRemove;
    /**
     * Null until setModel runs; getModel returns it exactly as stored.
     */
    @Bindable
    protected MemberCardDetailsActionsViewModel mModel;
    @NonNull
    public final RelativeLayout loadMoreBusy;
    @NonNull
    public final ProgressBar progress;


    // Methods
    public MemberCardDetailsActionsViewModel getModel() {
        return mModel;
    }

    /**
     * ------------------------------------------------------------------------------------------------------------
     * -- CONSTRUCTOR --
     * ------------------------------------------------------------------------------------------------------------
     */
    protected MemberCardDetailsActionButtonsBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
            , @NonNull TextView btnLoadMore
            , @NonNull TextView btnRemove
            , @NonNull RelativeLayout loadMoreBusy
            , @NonNull ProgressBar progress
    ) {
        // localFieldCount comes from the subclass and sizes the base class's table of observed
        // objects.
        super(bindingComponent, root, localFieldCount);
        this.btnLoadMore = btnLoadMore;
        this.btnRemove = btnRemove;
        this.loadMoreBusy = loadMoreBusy;
        this.progress = progress;
    }

    /**
     * Abstract, so the concrete binding decides how the model reaches the views.
     */
    public abstract void setModel(@Nullable MemberCardDetailsActionsViewModel model);

    /**
     * ------------------------------------------------------------------------------------------------------------
     * -- BINDING VIEW INFLATION --
     * ------------------------------------------------------------------------------------------------------------
     */
    @NonNull
    public static MemberCardDetailsActionButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component; with attachToRoot true the inflated root is
        // added to the given parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MemberCardDetailsActionButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (MemberCardDetailsActionButtonsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.member_card_details_action_buttons, root, attachToRoot, component);
    }

    @NonNull
    public static MemberCardDetailsActionButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MemberCardDetailsActionButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the root to a
        // hierarchy.
        return (MemberCardDetailsActionButtonsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.member_card_details_action_buttons, null, false, component);
    }

    /**
     * ------------------------------------------------------------------------------------------------------------
     * -- BINDING ROOT BIND --
     * ------------------------------------------------------------------------------------------------------------
     */
    @NonNull
    public static MemberCardDetailsActionButtonsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MemberCardDetailsActionButtonsBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of a member_card_details_action_buttons layout, since the cast
        // depends on it.
        return (MemberCardDetailsActionButtonsBinding) bind(component, view, R.layout.member_card_details_action_buttons);
    }
}
