/*
 * Declares the view handles of the profile_fragment layout, together with the profileViewModel
 * variable. The views cover personal-detail input fields, a card list, action buttons and busy
 * indicators. Static factories inflate the layout or bind a view that is already inflated. The
 * subclass implements setProfileViewModel, and getProfileViewModel returns the last stored model,
 * which may be null.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import se.belvato.user.ProfileViewModel;
import se.belvato.view.custom.PejButton;
import se.belvato.view.custom.PejHeader;

public abstract class ProfileFragmentBinding extends ViewDataBinding {
    /**
     * All twenty view fields are final and annotated non-null, and the constructor sets each of
     * them once.
     */
    @NonNull
    public final TextView aboutMe;
    @NonNull
    public final RelativeLayout busyIndicator;
    @NonNull
    public final RecyclerView cardList;
    @NonNull
    public final TextView deleteAccountButton;
    @NonNull
    public final TextInputEditText email;
    @NonNull
    public final TextInputLayout emailLayout;
    @NonNull
    public final TextInputEditText firstName;
    @NonNull
    public final TextInputLayout firstNameLayout;
    @NonNull
    public final PejHeader headerFrame;
    @NonNull
    public final TextInputEditText lastName;
    @NonNull
    public final TextInputLayout lastNameLayout;
    @NonNull
    public final PejButton logoutButton;
    @NonNull
    public final TextView myCards;
    @NonNull
    public final TextView myCardsDescription;
    @NonNull
    public final TextView options;
    @NonNull
    public final PejButton passwordButton;
    @NonNull
    public final TextInputEditText phone;
    @NonNull
    public final TextInputLayout phoneLayout;
    @NonNull
    public final ProgressBar refreshProgress;
    @NonNull
    public final PejButton saveButton;

    /**
     * Bindable, so notifyPropertyChanged with this variable's id reaches observers; only the
     * subclass's setter writes it.
     */
    @Bindable
    protected ProfileViewModel mProfileViewModel;

    /**
     * Parameters run in alphabetical order of the field names. A subclass must pass views in
     * exactly this order: swapping two of the same type would still compile but wire the wrong
     * view.
     */
    protected ProfileFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView aboutMe, RelativeLayout busyIndicator, RecyclerView cardList,
        TextView deleteAccountButton, TextInputEditText email, TextInputLayout emailLayout,
        TextInputEditText firstName, TextInputLayout firstNameLayout, PejHeader headerFrame,
        TextInputEditText lastName, TextInputLayout lastNameLayout, PejButton logoutButton,
        TextView myCards, TextView myCardsDescription, TextView options, PejButton passwordButton,
        TextInputEditText phone, TextInputLayout phoneLayout, ProgressBar refreshProgress,
        PejButton saveButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aboutMe = aboutMe;
        this.busyIndicator = busyIndicator;
        this.cardList = cardList;
        this.deleteAccountButton = deleteAccountButton;
        this.email = email;
        this.emailLayout = emailLayout;
        this.firstName = firstName;
        this.firstNameLayout = firstNameLayout;
        this.headerFrame = headerFrame;
        this.lastName = lastName;
        this.lastNameLayout = lastNameLayout;
        this.logoutButton = logoutButton;
        this.myCards = myCards;
        this.myCardsDescription = myCardsDescription;
        this.options = options;
        this.passwordButton = passwordButton;
        this.phone = phone;
        this.phoneLayout = phoneLayout;
        this.refreshProgress = refreshProgress;
        this.saveButton = saveButton;
    }
    /**
     * This class only stores the model reference; the implementing subclass decides how the model
     * drives these views.
     */
    public abstract void setProfileViewModel(@Nullable ProfileViewModel profileViewModel);

    @Nullable
    public ProfileViewModel getProfileViewModel() {
        return mProfileViewModel;
    }

    @NonNull
    public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component that DataBindingUtil holds for the whole app.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates profile_fragment and attaches it to root only when attachToRoot is true;
        // otherwise root only supplies layout parameters.
        return ViewDataBinding.<ProfileFragmentBinding>inflateInternal(inflater, se.evvinor.pej.R.layout.profile_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent the view comes back detached and without parent layout parameters.
        return ViewDataBinding.<ProfileFragmentBinding>inflateInternal(inflater, se.evvinor.pej.R.layout.profile_fragment, null, false, component);
    }
    @NonNull
    public static ProfileFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProfileFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view already inflated from profile_fragment.
        return (ProfileFragmentBinding)bind(component, view, se.evvinor.pej.R.layout.profile_fragment);
    }
}
