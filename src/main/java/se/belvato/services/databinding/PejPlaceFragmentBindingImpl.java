/*
 * Connects a PejPlaceFragmentViewModel to the place screen's views. It listens for property
 * changes on the model and records each one as a bit in mDirtyFlags. On rebind it calls only the
 * getters whose bits are set and pushes the values into the header text, the info button, the
 * guide info container and the place list. setModel and onChangeModel set single bits,
 * invalidateAll sets the bit that refreshes everything, and executeBindings takes and clears the
 * bits under the object lock before it touches any view. Clicks go through a reused
 * OnClickListenerImpl that forwards to the model's listener.
 */
package se.belvato.services.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import se.belvato.services.BR;
import se.belvato.services.R;
import se.belvato.view.custom.PejButton;
import se.belvato.view.custom.PejHeader;
import se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt;
import se.belvato.view.place.PejPlaceFragmentKt;

public class PejPlaceFragmentBindingImpl extends PejPlaceFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.container, 5);
    sViewsWithIds.put(R.id.header_image, 6);
    sViewsWithIds.put(R.id.relativeLayout2, 7);
    sViewsWithIds.put(R.id.addressSelectionContainer, 8);
    sViewsWithIds.put(R.id.timeSelectionContainer, 9);
  }
  // views
  @NonNull
  private final PejButton mboundView1;
  // listeners
  @Nullable
  private OnClickListenerImpl mOnInfoClickListener;

  public PejPlaceFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Collects the views into a 10-slot array (indices 0 to 9) before delegating, because the
    // superclass constructor needs them as arguments.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private PejPlaceFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 means one observed object: the model, registered as local field 0
    // in setModel.
    super(bindingComponent, root, 1
        , (FrameLayout) bindings[8]
        , (FrameLayout) bindings[5]
        , (FrameLayout) bindings[4]
        , (PejHeader) bindings[6]
        , (AppCompatTextView) bindings[2]
        , (RecyclerView) bindings[3]
        , (ConstraintLayout) bindings[0]
        , (RelativeLayout) bindings[7]
        , (FrameLayout) bindings[9]
        );
    // Resets the tags of the views that carry bound values. mboundView1 is stored here because the
    // base class has no field for it.
    this.guideInfoContainer.setTag(null);
    this.headerText.setTag(null);
    this.mboundView1 = (PejButton) bindings[1];
    this.mboundView1.setTag(null);
    this.placeList.setTag(null);
    this.relativeLayout.setTag(null);
    setRootTag(root);
    // Schedules the first full bind. Without it, the views keep their layout defaults until a
    // model property changes.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only bit 7. Every mask tested in executeBindings contains 0x80, so all views are
        // refreshed. This also replaces the all-ones starting value of mDirtyFlags.
        mDirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True while a change is recorded but executeBindings has not yet applied it.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the model variable is accepted. Any other id returns false, which tells the caller the
    // variable was not handled.
    if (BR.model == variableId) {
      setModel((se.belvato.view.place.PejPlaceFragmentViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setModel(@Nullable se.belvato.view.place.PejPlaceFragmentViewModel Model) {
    // Registers the new model as local field 0 so its property changes reach onFieldChange. This
    // replaces the registration of the previous model.
    updateRegistration(0, Model);
    this.mModel = Model;
    synchronized(this) {
      // Bit 0 is in every mask in executeBindings, so setting a new model, or null, refreshes
      // every bound view.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0 exists. Its changes go to onChangeModel, and any other id is ignored.
    switch (localFieldId) {
      case 0 :
        return onChangeModel((se.belvato.view.place.PejPlaceFragmentViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Maps each changed property id to its bit. For example, a title change sets 0x4, which only the
   * 0x85 mask picks up, so only the header text is rewritten. Returning true reports that a rebind
   * is needed, and unknown properties return false. No bit exists for the click listener, so a new
   * listener on the same model takes effect only after setModel or invalidateAll.
   */
  private boolean onChangeModel(se.belvato.view.place.PejPlaceFragmentViewModel Model, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.hasGuideInfo) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == BR.title) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == BR.headerVisible) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == BR.titleCentered) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == BR.places) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == BR.guideInfoVisible) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and clears the flags under the lock. Changes that arrive during binding then set
      // fresh bits and cause another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String modelTitle = null;
    boolean modelTitleCentered = false;
    boolean modelGuideInfoVisible = false;
    ArrayList modelPlaces = null;
    android.view.View.OnClickListener modelOnInfoClickListener = null;
    OnClickListenerImpl modelOnInfoClickListenerOnClick = null;
    boolean modelHasGuideInfo = false;
    boolean modelHeaderVisible = false;

    // Each block below re-reads mModel and calls its one getter only if its own bit, bit 0 or bit
    // 7 is set. With a null model, the values keep their defaults of null or false.
    if ((dirtyFlags & 0xffL) != 0) {


      if ((dirtyFlags & 0x91L) != 0) {
        // read model != null
        boolean modelJavaLangObjectNull = false;
        // read model
        se.belvato.view.place.PejPlaceFragmentViewModel model_1 = mModel;


        modelJavaLangObjectNull = (model_1) != (null);
        if (modelJavaLangObjectNull) {


          // read model.isTitleCentered()
          modelTitleCentered = model_1.isTitleCentered();
        }
      }
      if ((dirtyFlags & 0xa1L) != 0) {
        // read model != null
        boolean modelJavaLangObjectNull = false;
        // read model
        se.belvato.view.place.PejPlaceFragmentViewModel model_4 = mModel;


        modelJavaLangObjectNull = (model_4) != (null);
        if (modelJavaLangObjectNull) {


          // read model.getPlaces()
          modelPlaces = model_4.getPlaces();
        }
      }
      if ((dirtyFlags & 0x89L) != 0) {
        // read model != null
        boolean modelJavaLangObjectNull = false;
        // read model
        se.belvato.view.place.PejPlaceFragmentViewModel model_5 = mModel;


        modelJavaLangObjectNull = (model_5) != (null);
        if (modelJavaLangObjectNull) {


          // read model.isHeaderVisible()
          modelHeaderVisible = model_5.isHeaderVisible();
        }
      }
      if ((dirtyFlags & 0x85L) != 0) {
        // read model != null
        boolean modelJavaLangObjectNull = false;
        // read model
        se.belvato.view.place.PejPlaceFragmentViewModel model_6 = mModel;


        modelJavaLangObjectNull = (model_6) != (null);
        if (modelJavaLangObjectNull) {


          // read model.getTitle()
          modelTitle = model_6.getTitle();
        }
      }
      if ((dirtyFlags & 0x81L) != 0) {
        // read model != null
        boolean modelJavaLangObjectNull = false;
        // read model
        se.belvato.view.place.PejPlaceFragmentViewModel model_7 = mModel;


        modelJavaLangObjectNull = (model_7) != (null);
        if (modelJavaLangObjectNull) {


          // read model.getOnInfoClickListener()
          modelOnInfoClickListener = model_7.getOnInfoClickListener();
        }


        // The wrapper is created once and reused across rebinds. If the model returns no listener,
        // modelOnInfoClickListenerOnClick stays null and the button's listener is cleared below.
        if (modelOnInfoClickListener != null) {
          // read (model.getOnInfoClickListener()).onClick(_)
          if (mOnInfoClickListener == null) {
            mOnInfoClickListener = new OnClickListenerImpl();
          }
          modelOnInfoClickListenerOnClick = mOnInfoClickListener.setValue(modelOnInfoClickListener);
        }
      }
      if ((dirtyFlags & 0x83L) != 0) {
        // read model != null
        boolean modelJavaLangObjectNull = false;
        // read model
        se.belvato.view.place.PejPlaceFragmentViewModel model_8 = mModel;


        modelJavaLangObjectNull = (model_8) != (null);
        if (modelJavaLangObjectNull) {


          // read model.getHasGuideInfo()
          modelHasGuideInfo = model_8.getHasGuideInfo();
        }
      }
      if ((dirtyFlags & 0xc1L) != 0) {
        // read model != null
        boolean modelJavaLangObjectNull = false;
        // read model
        se.belvato.view.place.PejPlaceFragmentViewModel model_11 = mModel;


        modelJavaLangObjectNull = (model_11) != (null);
        if (modelJavaLangObjectNull) {


          // read model.isGuideInfoVisible()
          modelGuideInfoVisible = model_11.isGuideInfoVisible();
        }
      }
    }
    // The writes use the same masks as the reads above, so each view is written only in a pass
    // where its value was just read.
    if ((dirtyFlags & 0xc1L) != 0) {

      PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.guideInfoContainer, modelGuideInfoVisible);
    }
    if ((dirtyFlags & 0x85L) != 0) {

      TextViewBindingAdapter.setText(this.headerText, modelTitle);
    }
    if ((dirtyFlags & 0x89L) != 0) {

      PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.headerText, modelHeaderVisible);
    }
    if ((dirtyFlags & 0x91L) != 0) {

      // Title text, header visibility and centering all target headerText but have separate bits,
      // so changing one does not reapply the others.
      PejPlaceFragmentKt.setTextGravity(this.headerText, modelTitleCentered);
    }
    if ((dirtyFlags & 0x83L) != 0) {

      se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.mboundView1, modelHasGuideInfo);
    }
    if ((dirtyFlags & 0x81L) != 0) {

      this.mboundView1.setOnClickListener(modelOnInfoClickListenerOnClick);
    }
    if ((dirtyFlags & 0xa1L) != 0) {

      // modelPlaces is null when the model is null, and setPlaces receives it unchanged.
      se.belvato.view.place.PejPlaceHelperKt.setPlaces(this.placeList, modelPlaces);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    /**
     * Target of the forwarded clicks. onClick does not check it for null, which holds in the shown
     * code because the wrapper is attached only after setValue has been given a non-null listener.
     */
    private android.view.View.OnClickListener value;
    public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onClick(arg0); 
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model
      flag 1 (0x2L): model.hasGuideInfo
      flag 2 (0x4L): model.title
      flag 3 (0x8L): model.headerVisible
      flag 4 (0x10L): model.titleCentered
      flag 5 (0x20L): model.places
      flag 6 (0x40L): model.guideInfoVisible
      flag 7 (0x80L): null
    flag mapping end*/
}
