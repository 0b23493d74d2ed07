/*
 * Declares the public view fields and static factories for the add-member-card screen binding, and
 * leaves setModel and all binding logic to a subclass. Callers obtain an instance through inflate,
 * which builds the member_card_add_fragment layout, or through bind, which wraps an already
 * inflated view of that layout. Each factory returns the concrete subclass cast to this type. The
 * model lives in the @Bindable mModel field, which getModel reads and the subclass's setModel
 * assigns.
 */
package se.evvinor.pej.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import se.evvinor.pej.R;
import se.belvato.membercard.MemberCardAddViewModel;
import se.belvato.view.custom.PejButton;
import se.belvato.view.custom.PejHeader;

public abstract class MemberCardAddFragmentBinding extends ViewDataBinding {

    /**
     * Null until setModel is called. The subclass reads it while binding and when handling clicks
     * and text edits.
     */
    @Bindable
    protected MemberCardAddViewModel mModel;
    @NonNull
    public final PejButton actionButton;
    @NonNull
    public final AppCompatTextView bodyText;
    @NonNull
    public final ConstraintLayout busyContainer;
    @NonNull
    public final TextInputEditText cardName;
    @NonNull
    public final TextInputLayout cardNameLayout;
    @NonNull
    public final TextInputEditText cardNumber;
    @NonNull
    public final TextInputLayout cardNumberLayout;
    @NonNull
    public final PejHeader headerFrame;
    @NonNull
    public final AppCompatTextView loading;
    @NonNull
    public final ProgressBar progress;


    // Methods
    public MemberCardAddViewModel getModel() {
        return mModel;
    }

    /**
     * ------------------------------------------------------------------------------------------------------------
     * -- CONSTRUCTOR --
     * ------------------------------------------------------------------------------------------------------------
     */
    protected MemberCardAddFragmentBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
            , @NonNull PejButton actionButton
            , @NonNull AppCompatTextView bodyText
            , @NonNull ConstraintLayout busyContainer
            , @NonNull TextInputEditText cardName
            , @NonNull TextInputLayout cardNameLayout
            , @NonNull TextInputEditText cardNumber
            , @NonNull TextInputLayout cardNumberLayout
            , @NonNull PejHeader headerFrame
            , @NonNull AppCompatTextView loading
            , @NonNull ProgressBar progress
    ) {
        // localFieldCount sizes the base class's table of observed objects; the subclass passes 1
        // for the single view model it watches.
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.bodyText = bodyText;
        this.busyContainer = busyContainer;
        this.cardName = cardName;
        this.cardNameLayout = cardNameLayout;
        this.cardNumber = cardNumber;
        this.cardNumberLayout = cardNumberLayout;
        this.headerFrame = headerFrame;
        this.loading = loading;
        this.progress = progress;
    }

    /**
     * Implementations store the model and schedule a rebind. Passing null leaves the views showing
     * default values after the next bind.
     */
    public abstract void setModel(@Nullable MemberCardAddViewModel model);

    /**
     * ------------------------------------------------------------------------------------------------------------
     * -- BINDING VIEW INFLATION --
     * ------------------------------------------------------------------------------------------------------------
     */
    @NonNull
    public static MemberCardAddFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component; the deprecated overloads that take a
        // component run the same inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MemberCardAddFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal creates the binding class associated with
        // member_card_add_fragment.
        return (MemberCardAddFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.member_card_add_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static MemberCardAddFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MemberCardAddFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the root is not added to any
        // hierarchy and the caller must place it.
        return (MemberCardAddFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.member_card_add_fragment, null, false, component);
    }

    /**
     * ------------------------------------------------------------------------------------------------------------
     * -- BINDING ROOT BIND --
     * ------------------------------------------------------------------------------------------------------------
     */
    @NonNull
    public static MemberCardAddFragmentBinding bind(@NonNull View view) {
        // The view must be the root of a member_card_add_fragment layout, since the result is cast
        // to this binding type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MemberCardAddFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (MemberCardAddFragmentBinding) bind(component, view, R.layout.member_card_add_fragment);
    }
}
