/*
 * Connects a profile layout to a ProfileViewModel in both directions. executeBindings copies into
 * the views the model's first name, last name, email and phone text, the first-name, email and
 * phone error codes, and the click callbacks of its event handler. Four inverse listeners write
 * edited text back through the model's setters. Pending work is tracked as bits in mDirtyFlags:
 * setProfileViewModel and onFieldChange set bits, invalidateAll sets 0x100, and executeBindings
 * snapshots and clears the word. It then runs only the blocks whose masks intersect that snapshot.
 * The four nested listener classes are cached and reused across passes, each forwarding a click to
 * one method of the event handler.
 */
package se.evvinor.pej.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import se.evvinor.pej.R;

public class ProfileFragmentBindingImpl extends ProfileFragmentBinding  {

    /**
     * Handed to mapBindings as null, so no included-layout slots are mapped.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slot indexes in the array that mapBindings fills. These nine views, at
        // slots 12 through 20, are only looked up by id and are never written to by
        // executeBindings, so the constructor leaves their tags alone.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.headerFrame, 12);
        sViewsWithIds.put(R.id.busyIndicator, 13);
        sViewsWithIds.put(R.id.refresh_progress, 14);
        sViewsWithIds.put(R.id.first_name_layout, 15);
        sViewsWithIds.put(R.id.last_name_layout, 16);
        sViewsWithIds.put(R.id.email_layout, 17);
        sViewsWithIds.put(R.id.phone_layout, 18);
        sViewsWithIds.put(R.id.my_cards_description, 19);
        sViewsWithIds.put(R.id.card_list, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private OnClickListenerImpl mProfileViewModelProfileEventHandlerChangePasswordClickedAndroidViewViewOnClickListener;
    /**
     * The four cached click listeners, this one and its neighbours above and below, are created
     * the first time executeBindings finds a non-null event handler. After that they are reused,
     * and setValue swaps the handler they call into.
     */
    @Nullable
    private OnClickListenerImpl1 mProfileViewModelProfileEventHandlerSaveButtonClickedAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl2 mProfileViewModelProfileEventHandlerDeleteAccountClickedAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl3 mProfileViewModelProfileEventHandlerLogOutClickedAndroidViewViewOnClickListener;
    // listeners
    private InverseBindingListener emailandroidTextAttrChanged = new InverseBindingListener() {
        // Each inverse listener follows the same path. The text watcher installed in
        // executeBindings calls onChange when the field's text changes, and the current text is
        // read with getTextString and handed to the matching model setter. mProfileViewModel is
        // read at edit time, so edits go to whichever model is current; with no model the edit is
        // not stored anywhere.
        @Override
        public void onChange() {
            // Inverse of viewModel.email
            //         is viewModel.setEmail((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(email);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            se.belvato.user.ProfileViewModel viewModel = mProfileViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                // If the model then reports this property as changed, onChangeProfileViewModel
                // marks it dirty and the next pass sets the field's text from the model again.
                viewModel.setEmail(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Same pattern as the email listener, writing the first-name field back through setFirstName.
     */
    private InverseBindingListener firstNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.firstName
            //         is viewModel.setFirstName((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(firstName);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            se.belvato.user.ProfileViewModel viewModel = mProfileViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setFirstName(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Same pattern, writing the last-name field back through setLastName.
     */
    private InverseBindingListener lastNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.lastName
            //         is viewModel.setLastName((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(lastName);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            se.belvato.user.ProfileViewModel viewModel = mProfileViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setLastName(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Same pattern, writing the phone field back through setPhone.
     */
    private InverseBindingListener phoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phone
            //         is viewModel.setPhone((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phone);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            se.belvato.user.ProfileViewModel viewModel = mProfileViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setPhone(((java.lang.String) callbackArg_0));
            }
        }
    };

    /**
     * Each bit marks part of the bindings as stale. Bit 0x1 stands for the model itself or all its
     * properties, bits 0x2 to 0x80 for single properties set in onChangeProfileViewModel, and
     * 0x100 for everything via invalidateAll. Bits 0x200 to 0x1000 are only ever set on the local
     * copy inside executeBindings. Starting at -1L marks every bit until the constructor's
     * invalidateAll replaces the value with 0x100.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root and fills a 21-slot array, indexes 0 to 20, using the layout's
     * tags and sViewsWithIds, then passes it to the private constructor.
     */
    public ProfileFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ProfileFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, the one setProfileViewModel registers at index 0
        // and onFieldChange switches on. The other arguments are slots cast to the view types the
        // superclass expects, so a view of another type at a slot fails here with a
        // ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.TextView) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (se.belvato.view.custom.PejHeader) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (se.belvato.view.custom.PejButton) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[7]
            , (se.belvato.view.custom.PejButton) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[18]
            , (android.widget.ProgressBar) bindings[14]
            , (se.belvato.view.custom.PejButton) bindings[11]
            );
        // The eleven views that executeBindings writes to, plus the root LinearLayout, have their
        // tags reset to null once mapBindings has used them to find the views.
        this.aboutMe.setTag(null);
        this.deleteAccountButton.setTag(null);
        this.email.setTag(null);
        this.firstName.setTag(null);
        this.lastName.setTag(null);
        this.logoutButton.setTag(null);
        // Slot 0 is the root LinearLayout; it is not among the arguments passed to the superclass,
        // so it is kept in this class.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.myCards.setTag(null);
        this.options.setTag(null);
        this.passwordButton.setTag(null);
        this.phone.setTag(null);
        this.saveButton.setTag(null);
        // Stores this binding on the root view so it can later be found from that view.
        setRootTag(root);
        // Schedules the first full pass. 0x100 is contained in every mask in executeBindings, so
        // all views are filled and the text watchers and string resources are set up.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier bits are discarded. Nothing is lost, because
                // 0x100 alone selects every block, including the resource and text-watcher setup
                // that only 0x100 triggers.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the flags, and again
            // after any setter call or observed property change sets a bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 101 is accepted. Any other id returns false and changes nothing, while
        // a non-null value of the wrong type for 101 throws ClassCastException at the cast.
        if (101 == variableId) {
            setProfileViewModel((se.belvato.user.ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProfileViewModel(@Nullable se.belvato.user.ProfileViewModel ProfileViewModel) {
        // Registers the new model in observed slot 0, so its property notifications arrive in
        // onFieldChange with localFieldId 0; with null, the previous model's registration is
        // dropped.
        updateRegistration(0, ProfileViewModel);
        this.mProfileViewModel = ProfileViewModel;
        synchronized(this) {
            // Bit 0x1 is in every property mask, so a new model makes every field re-read on the
            // next pass. With null, the texts become null, the error codes 0 and the click
            // listeners null, and the save button gets false.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding itself that variable 101 changed.
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed; any other localFieldId returns false and marks nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeProfileViewModel((se.belvato.user.ProfileViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property id reported by the model into one dirty bit; returning true makes the base
     * class request a rebind. fieldId 0 means all properties and maps to 0x1, which every property
     * mask contains. An id not listed returns false, so no rebind happens.
     */
    private boolean onChangeProfileViewModel(se.belvato.user.ProfileViewModel ProfileViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 38) {
            // Bit 0x2 appears only in mask 0x103, so this id refreshes just the first-name text.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 39) {
            // Bit 0x4 feeds mask 0x105, which sets the first-name error message, and mask 0x1a5,
            // which sets the save button state.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 70) {
            // Bit 0x8 appears only in mask 0x109, the last-name text.
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 30) {
            // Bit 0x10 appears only in mask 0x111, the email text.
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 31) {
            // Bit 0x20 feeds mask 0x121, the email error message, and mask 0x1a5, the save button
            // state.
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 92) {
            // Bit 0x40 appears only in mask 0x141, the phone text.
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 93) {
            // Bit 0x80 feeds mask 0x181, the phone error message, and mask 0x1a5, the save button
            // state.
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change arriving while the views
        // are updated sets a fresh bit that the next pass handles. The bits added below go only
        // into the local copy.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String profileViewModelFirstName = null;
        java.lang.String profileViewModelEmail = null;
        int androidxDatabindingViewDataBindingSafeUnboxProfileViewModelPhoneError = 0;
        java.lang.String myCardsAndroidResourcesGetString = null;
        // The model is read once into a local, so every read in this pass uses the same instance.
        se.belvato.user.ProfileViewModel profileViewModel = mProfileViewModel;
        java.lang.String optionsAndroidResourcesGetString = null;
        int androidxDatabindingViewDataBindingSafeUnboxProfileViewModelEmailError = 0;
        java.lang.String aboutMeAndroidResourcesGetString = null;
        java.lang.String profileViewModelPhone = null;
        java.lang.String profileViewModelLastName = null;
        se.belvato.user.ProfileEventHandler profileViewModelProfileEventHandler = null;
        se.evvinor.pej.databinding.ProfileFragmentBindingImpl.OnClickListenerImpl1 saveButtonAndroidViewViewOnClickListener = null;
        se.evvinor.pej.databinding.ProfileFragmentBindingImpl.OnClickListenerImpl2 deleteAccountButtonAndroidViewViewOnClickListener = null;
        se.evvinor.pej.databinding.ProfileFragmentBindingImpl.OnClickListenerImpl3 logoutButtonAndroidViewViewOnClickListener = null;
        boolean profileViewModelFirstNameErrorInt0ProfileViewModelFirstNameErrorInt0 = false;
        boolean profileViewModelPhoneErrorInt0 = false;
        se.evvinor.pej.databinding.ProfileFragmentBindingImpl.OnClickListenerImpl passwordButtonAndroidViewViewOnClickListener = null;
        int androidxDatabindingViewDataBindingSafeUnboxProfileViewModelFirstNameError = 0;
        boolean profileViewModelEmailErrorInt0ProfileViewModelEmailErrorInt0 = false;
        boolean profileViewModelFirstNameErrorInt0ProfileViewModelEmailErrorInt0 = false;
        boolean profileViewModelPhoneErrorInt0ProfileViewModelEmailErrorInt0 = false;

        // 0x1ff covers the model bit, the seven property bits and 0x100. When the model is null,
        // the locals keep their defaults of null, 0 and false.
        if ((dirtyFlags & 0x1ffL) != 0) {

            if ((dirtyFlags & 0x103L) != 0) {

                if (profileViewModel != null) {
                    // read profileViewModel.firstName
                    profileViewModelFirstName = profileViewModel.getFirstName();
                }
            }
            // A negative firstNameError sets local bit 0x400 and any other value sets 0x200. Only
            // 0x400 leads on to the emailError test below, so the email and phone errors count for
            // the save button only when the earlier ones are negative.
            if ((dirtyFlags & 0x1a5L) != 0) {

                if (profileViewModel != null) {
                    // read profileViewModel.firstNameError
                    androidxDatabindingViewDataBindingSafeUnboxProfileViewModelFirstNameError = profileViewModel.getFirstNameError();
                }


                // read profileViewModel.firstNameError < 0
                profileViewModelFirstNameErrorInt0ProfileViewModelFirstNameErrorInt0 = androidxDatabindingViewDataBindingSafeUnboxProfileViewModelFirstNameError < 0;
                if (profileViewModelFirstNameErrorInt0ProfileViewModelFirstNameErrorInt0) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            // Read here for the phone error message; the save-button chain reads phoneError again
            // under 0x1000.
            if ((dirtyFlags & 0x181L) != 0) {

                if (profileViewModel != null) {
                    // read profileViewModel.phoneError
                    androidxDatabindingViewDataBindingSafeUnboxProfileViewModelPhoneError = profileViewModel.getPhoneError();
                }
            }
            // Listeners are refreshed only when the model is replaced or everything is
            // invalidated. A null model or null event handler leaves all four locals null, which
            // removes the buttons' listeners further down.
            if ((dirtyFlags & 0x101L) != 0) {

                if (profileViewModel != null) {
                    // read profileViewModel.profileEventHandler
                    profileViewModelProfileEventHandler = profileViewModel.getProfileEventHandler();
                }


                // Each cached listener is created on first use, then setValue points it at the
                // current handler and returns it, so a button keeps the same listener object
                // across passes.
                if (profileViewModelProfileEventHandler != null) {
                    // read profileViewModel.profileEventHandler::changePasswordClicked
                    passwordButtonAndroidViewViewOnClickListener = (((mProfileViewModelProfileEventHandlerChangePasswordClickedAndroidViewViewOnClickListener == null) ? (mProfileViewModelProfileEventHandlerChangePasswordClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mProfileViewModelProfileEventHandlerChangePasswordClickedAndroidViewViewOnClickListener).setValue(profileViewModelProfileEventHandler));
                    // read profileViewModel.profileEventHandler::saveButtonClicked
                    saveButtonAndroidViewViewOnClickListener = (((mProfileViewModelProfileEventHandlerSaveButtonClickedAndroidViewViewOnClickListener == null) ? (mProfileViewModelProfileEventHandlerSaveButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mProfileViewModelProfileEventHandlerSaveButtonClickedAndroidViewViewOnClickListener).setValue(profileViewModelProfileEventHandler));
                    // read profileViewModel.profileEventHandler::deleteAccountClicked
                    deleteAccountButtonAndroidViewViewOnClickListener = (((mProfileViewModelProfileEventHandlerDeleteAccountClickedAndroidViewViewOnClickListener == null) ? (mProfileViewModelProfileEventHandlerDeleteAccountClickedAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mProfileViewModelProfileEventHandlerDeleteAccountClickedAndroidViewViewOnClickListener).setValue(profileViewModelProfileEventHandler));
                    // read profileViewModel.profileEventHandler::logOutClicked
                    logoutButtonAndroidViewViewOnClickListener = (((mProfileViewModelProfileEventHandlerLogOutClickedAndroidViewViewOnClickListener == null) ? (mProfileViewModelProfileEventHandlerLogOutClickedAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mProfileViewModelProfileEventHandlerLogOutClickedAndroidViewViewOnClickListener).setValue(profileViewModelProfileEventHandler));
                }
            }
            if ((dirtyFlags & 0x121L) != 0) {

                if (profileViewModel != null) {
                    // read profileViewModel.emailError
                    androidxDatabindingViewDataBindingSafeUnboxProfileViewModelEmailError = profileViewModel.getEmailError();
                }
            }
            if ((dirtyFlags & 0x141L) != 0) {

                if (profileViewModel != null) {
                    // read profileViewModel.phone
                    profileViewModelPhone = profileViewModel.getPhone();
                }
            }
            if ((dirtyFlags & 0x109L) != 0) {

                if (profileViewModel != null) {
                    // read profileViewModel.lastName
                    profileViewModelLastName = profileViewModel.getLastName();
                }
            }
            if ((dirtyFlags & 0x111L) != 0) {

                if (profileViewModel != null) {
                    // read profileViewModel.email
                    profileViewModelEmail = profileViewModel.getEmail();
                }
            }
        }
        // Reached only when firstNameError was negative in this pass. For example, with
        // firstNameError -1 and emailError -1, 0x400 is set and the email test is true.
        if ((dirtyFlags & 0x400L) != 0) {

            if (profileViewModel != null) {
                // read profileViewModel.emailError
                androidxDatabindingViewDataBindingSafeUnboxProfileViewModelEmailError = profileViewModel.getEmailError();
            }


            // read profileViewModel.emailError < 0
            profileViewModelEmailErrorInt0ProfileViewModelEmailErrorInt0 = androidxDatabindingViewDataBindingSafeUnboxProfileViewModelEmailError < 0;
        }
        // With a non-negative firstNameError the result is false without looking at emailError. A
        // true result sets local bit 0x1000, a false one 0x800.
        if ((dirtyFlags & 0x1a5L) != 0) {

                // read profileViewModel.firstNameError < 0 ? profileViewModel.emailError < 0 : false
                profileViewModelFirstNameErrorInt0ProfileViewModelEmailErrorInt0 = (profileViewModelFirstNameErrorInt0ProfileViewModelFirstNameErrorInt0) ? (profileViewModelEmailErrorInt0ProfileViewModelEmailErrorInt0) : (false);
            if((dirtyFlags & 0x1a5L) != 0) {
                if(profileViewModelFirstNameErrorInt0ProfileViewModelEmailErrorInt0) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }
        // phoneError counts toward the save button only when both earlier tests passed in this
        // pass.
        if ((dirtyFlags & 0x1000L) != 0) {

            if (profileViewModel != null) {
                // read profileViewModel.phoneError
                androidxDatabindingViewDataBindingSafeUnboxProfileViewModelPhoneError = profileViewModel.getPhoneError();
            }


            // read profileViewModel.phoneError < 0
            profileViewModelPhoneErrorInt0 = androidxDatabindingViewDataBindingSafeUnboxProfileViewModelPhoneError < 0;
        }
        // For example, firstNameError -1 and emailError -1 lead to 0x400 and then 0x1000. A
        // phoneError of 5 then makes phoneError < 0 false, so the save button gets false. A
        // non-negative value earlier in the chain gives false the same way.
        if ((dirtyFlags & 0x1a5L) != 0) {

                // the save button state depends on all three error values being negative
                profileViewModelPhoneErrorInt0ProfileViewModelEmailErrorInt0 = ((profileViewModelFirstNameErrorInt0ProfileViewModelEmailErrorInt0) ? (profileViewModelPhoneErrorInt0) : (false));
        }
        // The three string resources do not depend on the model, so they are read only on a full
        // invalidation.
        if ((dirtyFlags & 0x100L) != 0) {

            // read @string/profile_about_me
            aboutMeAndroidResourcesGetString = aboutMe.getResources().getString(R.string.profile_about_me);


            // read @string/profile_options
            optionsAndroidResourcesGetString = options.getResources().getString(R.string.profile_options);


            // read @string/profile_my_cards
            myCardsAndroidResourcesGetString = myCards.getResources().getString(R.string.profile_my_cards);
        }
        // The four text watchers are installed only here, on 0x100, each wired to its inverse
        // listener; replacing the model does not reinstall them.
        if ((dirtyFlags & 0x100L) != 0) {

            se.belvato.common.ExtensionKt.setTextWithPejDot(this.aboutMe, aboutMeAndroidResourcesGetString);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.email, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, firstNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.lastName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, lastNameandroidTextAttrChanged);
            se.belvato.common.ExtensionKt.setTextWithPejDot(this.myCards, myCardsAndroidResourcesGetString);
            se.belvato.common.ExtensionKt.setTextWithPejDot(this.options, optionsAndroidResourcesGetString);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneandroidTextAttrChanged);
        }
        // Runs for 0x1 or 0x100; when the locals are null, the listeners are removed from all four
        // buttons.
        if ((dirtyFlags & 0x101L) != 0) {

            this.deleteAccountButton.setOnClickListener(deleteAccountButtonAndroidViewViewOnClickListener);
            this.logoutButton.setOnClickListener(logoutButtonAndroidViewViewOnClickListener);
            this.passwordButton.setOnClickListener(passwordButtonAndroidViewViewOnClickListener);
            this.saveButton.setOnClickListener(saveButtonAndroidViewViewOnClickListener);
        }
        // If the text differs, the watcher installed above fires and the email listener writes the
        // same value back into the model.
        if ((dirtyFlags & 0x111L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, profileViewModelEmail);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            se.belvato.common.ExtensionKt.setErrorMessage(this.email, androidxDatabindingViewDataBindingSafeUnboxProfileViewModelEmailError);
        }
        if ((dirtyFlags & 0x103L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstName, profileViewModelFirstName);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            // The value comes from the read under 0x1a5, which contains every bit of 0x105, so it
            // is current whenever this block runs.
            se.belvato.common.ExtensionKt.setErrorMessage(this.firstName, androidxDatabindingViewDataBindingSafeUnboxProfileViewModelFirstNameError);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastName, profileViewModelLastName);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phone, profileViewModelPhone);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            se.belvato.common.ExtensionKt.setErrorMessage(this.phone, androidxDatabindingViewDataBindingSafeUnboxProfileViewModelPhoneError);
        }
        // 0x1a5 joins the bits for the model, the three error codes and invalidation, so the save
        // button is re-evaluated whenever any of those errors changes.
        if ((dirtyFlags & 0x1a5L) != 0) {

            se.belvato.user.ProfileHelperKt.toggleButtonState(this.saveButton, profileViewModelPhoneErrorInt0ProfileViewModelEmailErrorInt0);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private se.belvato.user.ProfileEventHandler value;
        /**
         * Stores the handler and returns this, or null for a null handler, so the result can go
         * straight to setOnClickListener. onClick calls the stored handler without a check; in
         * this class setValue is only called from executeBindings with a non-null handler.
         */
        public OnClickListenerImpl setValue(se.belvato.user.ProfileEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.changePasswordClicked(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, forwarding the click to saveButtonClicked.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private se.belvato.user.ProfileEventHandler value;
        public OnClickListenerImpl1 setValue(se.belvato.user.ProfileEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.saveButtonClicked(arg0); 
        }
    }
    /**
     * Same pattern, forwarding the click to deleteAccountClicked.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private se.belvato.user.ProfileEventHandler value;
        public OnClickListenerImpl2 setValue(se.belvato.user.ProfileEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.deleteAccountClicked(arg0); 
        }
    }
    /**
     * Same pattern, forwarding the click to logOutClicked.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private se.belvato.user.ProfileEventHandler value;
        public OnClickListenerImpl3 setValue(se.belvato.user.ProfileEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.logOutClicked(arg0); 
        }
    }
}
