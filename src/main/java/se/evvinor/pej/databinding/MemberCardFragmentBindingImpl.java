/*
 * Binds a member card screen's views to a MemberCardViewModel and switches four of them between
 * shown and hidden. setModel and the model's property notifications set bits in mDirtyFlags while
 * holding this object's lock. executeBindings takes and clears that mask in one step and refreshes
 * only the views whose bits are set. invalidateAll sets a bit that every mask includes, so the
 * first pass updates everything.
 */
package se.evvinor.pej.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.evvinor.pej.R;

public class MemberCardFragmentBindingImpl extends MemberCardFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get slots 5 to 7. The root takes slot 0
        // and the bound views take slots 1 to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.headerFrame, 5);
        sViewsWithIds.put(R.id.bodyText, 6);
        sViewsWithIds.put(R.id.cardList, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MemberCardFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of 8 slots. The private constructor then unpacks and casts
        // each slot by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MemberCardFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. Only slot 0, which holds the model, is
        // registered in setModel.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (se.belvato.view.custom.PejHeader) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.fragment.app.FragmentContainerView) bindings[4]
            );
        this.bodyLayout.setTag(null);
        this.loading.setTag(null);
        // The root layout in slot 0 is not handed to the super constructor, so this class keeps it
        // in its own field.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progress.setTag(null);
        this.verificationFragment.setTag(null);
        setRootTag(root);
        // This runs last, after every view field is set, so the scheduled pass never sees an
        // unassigned view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The 0x8 bit lies outside the model's three bits, yet the masks 0xf, 0xb and 0xd
                // all include it. Setting it alone therefore forces every read and every
                // visibility call. Assigning instead of OR-ing is harmless because this bit covers
                // the others.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. That includes the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 76 is accepted. Any other id leaves the binding untouched and returns
     * false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 76: model
        if (76 == variableId) {
            setModel((se.belvato.membercard.MemberCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable se.belvato.membercard.MemberCardViewModel Model) {
        // Observation moves to the new object, so that object's later notifications arrive through
        // onFieldChange with local field id 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // The 0x1 bit is in every mask. A new model, including null, therefore refreshes every
            // view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is registered. Any other id returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((se.belvato.membercard.MemberCardViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(se.belvato.membercard.MemberCardViewModel Model, int fieldId) {
        // Field id 0 marks the whole model dirty. Id 33 sets 0x2, which only the 0xb mask picks
        // up, refreshing the body layout and the verification fragment. Id 10 sets 0x4, which only
        // the 0xd mask picks up, refreshing the loading text and the progress bar. Unknown ids
        // return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock. A change that arrives during the pass
            // then sets fresh bits for another pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelEmailVerificationVisibleBodyLayoutIsVisibleAndroidViewViewGONEAndroidViewViewVISIBLE = false;
        boolean modelBusy = false;
        se.belvato.membercard.MemberCardViewModel Model = mModel;
        boolean modelEmailVerificationVisible = false;

        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xbL) != 0) {

                // With a null model the value stays false. The body layout then gets true and the
                // verification fragment gets false.
                if (Model != null) {
                    // read model.emailVerificationVisible
                    modelEmailVerificationVisible = Model.isEmailVerificationVisible();
                }


                // read !model.emailVerificationVisible
                modelEmailVerificationVisibleBodyLayoutIsVisibleAndroidViewViewGONEAndroidViewViewVISIBLE = !modelEmailVerificationVisible;
            }
            if ((dirtyFlags & 0xdL) != 0) {

                // read model.busy
                if (Model != null) {
                    modelBusy = Model.isBusy();
                }
            }
        }
        // The two views always receive opposite values. For example, emailVerificationVisible true
        // passes false to bodyLayout and true to verificationFragment.
        if ((dirtyFlags & 0xbL) != 0) {

            se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.bodyLayout, modelEmailVerificationVisibleBodyLayoutIsVisibleAndroidViewViewGONEAndroidViewViewVISIBLE);
            se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.verificationFragment, modelEmailVerificationVisible);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The loading text and the progress bar both follow the same busy value, so they
            // change together.
            se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.loading, modelBusy);
            se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.progress, modelBusy);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.emailVerificationVisible
        flag 2 (0x4L): model.busy
        flag 3 (0x8L): null
    flag mapping end*/
}
