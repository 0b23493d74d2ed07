/*
 * Connects a GuideInfoLinkViewModel to the guide info link views. Model property changes set bits
 * in mDirtyFlags and schedule a rebind. executeBindings later reads only the properties whose bits
 * are set and pushes them into the title, description, image and action-button views. Clicks on
 * the root view and the action button go through numbered click listeners to the model's
 * interaction listener. mDirtyFlags is read and written only while holding the instance lock.
 */
package se.belvato.services.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.belvato.services.BR;
import se.belvato.services.R;
import se.belvato.services.generated.callback.OnClickListener;

public class GuideInfoLinkFragmentBindingImpl extends GuideInfoLinkFragmentBinding implements OnClickListener.Listener {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps layout ids of views with no binding expressions to their slots in the bindings array;
   * slots 1 to 5 belong to the bound views, which are found by their layout tags instead.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.constraintLayout, 6);
    sViewsWithIds.put(R.id.cardLayout, 7);
    sViewsWithIds.put(R.id.cardContent, 8);
    sViewsWithIds.put(R.id.scrollView, 9);
    sViewsWithIds.put(R.id.scrollContent, 10);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  // variables
  @Nullable
  private final android.view.View.OnClickListener mCallback3;

  @Nullable
  private final android.view.View.OnClickListener mCallback2;

  // bit 0: model, bits 1-6: model properties, bit 7: full rebind
  private long mDirtyFlags = -1L;

  public GuideInfoLinkFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Walks the inflated tree once into an 11-slot array: slot 0 is the root, slots 1 to 5 are the
    // bound views, and slots 6 to 10 are the id-mapped views listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private GuideInfoLinkFragmentBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Passes one local field because only the model is observed; the array slots go to the base
    // constructor in its parameter order, not in slot order.
    super(bindingComponent, root, 1
        , (se.belvato.view.custom.PejButton) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (androidx.cardview.widget.CardView) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.view.View) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (android.widget.ScrollView) bindings[9]
        , (android.widget.TextView) bindings[3]
        );
    // Clears the tags the layout used to mark the bound views, now that those views have been
    // located.
    this.actionButton.setTag(null);
    this.description.setTag(null);
    this.imageSpace.setTag(null);
    this.imageView.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.title.setTag(null);
    // Tags the root with this binding so the binding can later be retrieved from the view.
    setRootTag(root);
    // listeners
    mCallback3 = new OnClickListener(this, 2);
    // Ids 1 and 2 come back as sourceId in _internalCallbackOnClick, which is how root clicks are
    // told apart from action-button clicks.
    mCallback2 = new OnClickListener(this, 1);
    // Marks everything dirty, so the first executeBindings attaches the listeners and reads every
    // model property.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x80 alone is enough, because every property mask in executeBindings includes it, so
      // all properties are re-read.
      mDirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit means a rebind is still owed.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the model variable is known; any other id returns false so the caller can tell it was
    // not handled.
    if (BR.model == variableId) {
      setModel((se.belvato.view.place.GuideInfoLinkViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setModel(@Nullable se.belvato.view.place.GuideInfoLinkViewModel Model) {
    // Moves change observation from the previous model to this one; slot 0 is the model's local
    // field id.
    updateRegistration(0, Model);
    this.mModel = Model;
    synchronized(this) {
      // Bit 0x1 is part of every property mask, so a new model makes all six properties re-read.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.model);
    // Schedules executeBindings instead of running it now, so several changes in a row share one
    // pass.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the model; returning true tells the base class to schedule a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeModel((se.belvato.view.place.GuideInfoLinkViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Turns a model property id into its dirty bit. BR._all maps to the model bit, which forces
   * every property to be re-read. An unknown id returns false and causes no rebind.
   */
  private boolean onChangeModel(se.belvato.view.place.GuideInfoLinkViewModel Model, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.imageVisible) {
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
    else if (fieldId == BR.titleVisible) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == BR.description) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == BR.descriptionVisible) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == BR.lastPage) {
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
      // Takes and clears the pending bits together under the lock, so changes arriving during this
      // pass set fresh bits for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean modelImageVisible = false;
    java.lang.String modelTitle = null;
    boolean modelDescriptionVisible = false;
    java.lang.String modelDescription = null;
    boolean modelLastPage = false;
    se.belvato.view.place.GuideInfoLinkViewModel model = mModel;
    boolean modelTitleVisible = false;

    // 0xff covers the model bit, the six property bits and the full-rebind bit.
    if ((dirtyFlags & 0xffL) != 0) {


      // Each property is read when its own bit, the model bit or the full-rebind bit is set. For
      // example, a titleVisible change sets 0x8, which matches 0x89 but none of 0x85, 0x91, 0xa1,
      // 0xc1 or 0x83, so only the title's visibility is refreshed.
      if ((dirtyFlags & 0x89L) != 0) {

        // With no model the locals keep their defaults, so texts bind as null and the flags as
        // false.
        if (model != null) {
          // read model.titleVisible
          modelTitleVisible = model.isTitleVisible();
        }
      }
      if ((dirtyFlags & 0x85L) != 0) {

        if (model != null) {
          // read model.title
          modelTitle = model.getTitle();
        }
      }
      if ((dirtyFlags & 0x91L) != 0) {

        if (model != null) {
          // read model.description
          modelDescription = model.getDescription();
        }
      }
      if ((dirtyFlags & 0xa1L) != 0) {

        if (model != null) {
          // read model.descriptionVisible
          modelDescriptionVisible = model.isDescriptionVisible();
        }
      }
      if ((dirtyFlags & 0xc1L) != 0) {

        if (model != null) {
          // read model.lastPage
          modelLastPage = model.isLastPage();
        }
      }
      if ((dirtyFlags & 0x83L) != 0) {

        if (model != null) {
          // read model.imageVisible
          modelImageVisible = model.isImageVisible();
        }
      }
    }
    // Listeners are attached only on a full rebind, since both are fixed at construction.
    if ((dirtyFlags & 0x80L) != 0) {

      this.actionButton.setOnClickListener(mCallback3);
      this.mboundView0.setOnClickListener(mCallback2);
    }
    if ((dirtyFlags & 0xc1L) != 0) {

      // The button style follows the model's last-page flag and is re-applied only when that flag
      // or the model changes.
      se.belvato.view.place.GuideInfoLinkFragmentKt.setButtonStyle(this.actionButton, modelLastPage);
    }
    if ((dirtyFlags & 0x91L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, modelDescription);
    }
    if ((dirtyFlags & 0xa1L) != 0) {

      se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.description, modelDescriptionVisible);
    }
    if ((dirtyFlags & 0x83L) != 0) {

      // The image and its spacer share one flag, so they are shown or hidden together.
      se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.imageSpace, modelImageVisible);
      se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.imageView, modelImageVisible);
    }
    if ((dirtyFlags & 0x85L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, modelTitle);
    }
    if ((dirtyFlags & 0x89L) != 0) {

      se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.title, modelTitleVisible);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    // sourceId is the id given when the listener was created: 2 for the action button, 1 for the
    // root view.
    switch(sourceId) {
      case 2: {
        // localize variables for thread safety
        // model
        se.belvato.view.place.GuideInfoLinkViewModel Model1 = mModel;
        // model != null
        boolean ModelJavaLangObjectNull1 = false;
        // model.getInteractionListener()
        se.belvato.view.place.GuideInfoLinkFragmentInteractionListener modelInteractionListener = null;
        // model.getInteractionListener() != null
        boolean modelInteractionListenerJavaLangObjectNull = false;



        modelInteractionListenerJavaLangObjectNull = false;
        // A click is ignored when there is no model or the model has no interaction listener.
        ModelJavaLangObjectNull1 = (Model1) != (null);
        if (ModelJavaLangObjectNull1) {


          modelInteractionListener = Model1.getInteractionListener();

          modelInteractionListenerJavaLangObjectNull = (modelInteractionListener) != (null);
          if (modelInteractionListenerJavaLangObjectNull) {




            modelInteractionListener.onClickAction();
          }
        }
        break;
      }
      case 1: {
        // localize variables for thread safety
        // model
        se.belvato.view.place.GuideInfoLinkViewModel Model2 = mModel;
        // model != null
        boolean ModelJavaLangObjectNull2 = false;
        // model.getInteractionListener()
        se.belvato.view.place.GuideInfoLinkFragmentInteractionListener modelInteractionListener_1 = null;
        // model.getInteractionListener() != null
        boolean modelInteractionListenerJavaLangObjectNull_1 = false;



        modelInteractionListenerJavaLangObjectNull_1 = false;
        // Same null checks as the action-button case, but a root click calls onClickClose.
        ModelJavaLangObjectNull2 = (Model2) != (null);
        if (ModelJavaLangObjectNull2) {


          modelInteractionListener_1 = Model2.getInteractionListener();

          modelInteractionListenerJavaLangObjectNull_1 = (modelInteractionListener_1) != (null);
          if (modelInteractionListenerJavaLangObjectNull_1) {




            modelInteractionListener_1.onClickClose();
          }
        }
        break;
      }
    }
  }
}
