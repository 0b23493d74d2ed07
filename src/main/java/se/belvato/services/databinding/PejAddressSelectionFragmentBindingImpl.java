/*
 * Finds every referenced view of the address selection layout in one pass over the inflated tree
 * and hands them to the parent class. The layout binds no expressions, so the dirty flag only
 * records whether the initial pass has run. No values are ever copied into the views.
 */
package se.belvato.services.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.belvato.services.R;

public class PejAddressSelectionFragmentBindingImpl extends PejAddressSelectionFragmentBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots 1 to 20 are assigned by view id, and slot 0 is left for the root, which is found by
    // its tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.headerLayout, 1);
    sViewsWithIds.put(R.id.autocompleteContainer, 2);
    sViewsWithIds.put(R.id.addressInput, 3);
    sViewsWithIds.put(R.id.clearButton, 4);
    sViewsWithIds.put(R.id.view2, 5);
    sViewsWithIds.put(R.id.view3, 6);
    sViewsWithIds.put(R.id.incompleteAddressError, 7);
    sViewsWithIds.put(R.id.predictionList, 8);
    sViewsWithIds.put(R.id.addressConfirmContainer, 9);
    sViewsWithIds.put(R.id.linearLayout4, 10);
    sViewsWithIds.put(R.id.hdrFrameLayout, 11);
    sViewsWithIds.put(R.id.street, 12);
    sViewsWithIds.put(R.id.region, 13);
    sViewsWithIds.put(R.id.editButton, 14);
    sViewsWithIds.put(R.id.timePickerContainer, 15);
    sViewsWithIds.put(R.id.outOfReachContainer, 16);
    sViewsWithIds.put(R.id.relativeLayout3, 17);
    sViewsWithIds.put(R.id.iconImage, 18);
    sViewsWithIds.put(R.id.outOfReachMessage, 19);
    sViewsWithIds.put(R.id.outOfReachButton, 20);
  }

  private long mDirtyFlags = -1L;

  public PejAddressSelectionFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Uses 21 slots: the root plus the twenty id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }

  private PejAddressSelectionFragmentBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Passes zero local fields because nothing is observed; the slots go to the base constructor
    // in its parameter order.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (android.widget.AutoCompleteTextView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        , (se.belvato.view.custom.PejHeader) bindings[1]
        , (android.widget.ImageView) bindings[18]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (android.widget.LinearLayout) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        , (android.widget.FrameLayout) bindings[15]
        , (android.view.View) bindings[5]
        , (android.view.View) bindings[6]
        );
    // Only the root carried a binding tag, so only its tag is cleared.
    this.relativeLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // One dirty bit is enough, because the only state is whether the single initial pass is
      // still pending.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // There are no variables, so true is returned for any id and nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields, no change ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // this layout has no bound expressions; only clear the dirty state
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
