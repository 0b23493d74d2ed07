/*
 * Implements the grid-row binding by copying PlaceGridRowModel values onto the card, the two
 * images and the name text. setModel and invalidateAll set bits in mDirtyFlags under the instance
 * lock and request a rebind. executeBindings later takes and clears those bits, reads the model
 * values, falling back to defaults when the model or its place is null, and pushes them to the
 * views. The constructor maps the inflated views into one array slot per view, clears their tags
 * and invalidates everything, so the first pass always runs.
 */
package se.belvato.services.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import se.belvato.models.PlaceSpec;
import se.belvato.models.enums.DeliveryOption;
import se.belvato.models.shared.ServingImage;
import se.belvato.services.BR;
import se.belvato.services.R;
import se.belvato.view.place.PejPlaceHelperKt;
import se.belvato.view.place.PlaceGridRowModel;

public class PejGridPlaceImageRowBindingImpl extends PejGridPlaceImageRowBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cardLayout, 4);
    sViewsWithIds.put(R.id.frameLayout, 5);
  }

  public PejGridPlaceImageRowBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots: 0 card, 1 large image, 2 small icon, 3 name, and 4 and 5 taken from
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private PejGridPlaceImageRowBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (CardView) bindings[0]
        , (ConstraintLayout) bindings[4]
        , (FrameLayout) bindings[5]
        , (ImageView) bindings[2]
        , (ImageView) bindings[1]
        , (AppCompatTextView) bindings[3]
        );
    // The tags on the bound views only served to locate them during mapping, so they are cleared
    // once the fields are set.
    this.card.setTag(null);
    this.placeIconSmall.setTag(null);
    this.placeImageLarge.setTag(null);
    this.placeName.setTag(null);
    // Links this binding to the root so a later bind on the same view can find it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns the model.null bit; it falls inside the 0x3 mask, so the next executeBindings
        // refreshes every view even if no model was ever set.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any remaining bit, from setModel or invalidateAll, means a pass is still owed.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the model variable is known here; any other id returns false so the caller can tell it
    // was not applied.
    if (BR.model == variableId) {
      setModel((PlaceGridRowModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable PlaceGridRowModel Model) {
    this.mModel = Model;
    synchronized(this) {
      // ORs in 0x1 rather than assigning, so a pending 0x2 bit from invalidateAll is kept.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock, so a setModel arriving during this pass sets a fresh bit
    // for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Defaults used when the model is null: alpha and elevation 0.0, and null images, option and
    // name.
    ServingImage modelServiceImage = null;
    float modelAlpha = 0.0f;
    DeliveryOption placeOption = null;
    PlaceSpec modelPlace = null;
    PlaceGridRowModel model = mModel;
    float modelElevation = 0.0f;
    DeliveryOption modelOption = null;
    String modelPlaceName = null;

    if ((dirtyFlags & 0x3L) != 0) {

        if (model != null) {
            // read model.alpha
            modelAlpha = model.getAlpha();
            // read model.elevation
            modelElevation = model.getElevation();
            // read model.place
            modelPlace = model.getPlace();
            // read model.option
            modelOption = model.getOption();
            // read model.serviceImage
            modelServiceImage = model.getServiceImage();
        }

        // With a null model, modelPlace stays null, so the name and the place's own option stay
        // null too.
        if (modelPlace != null) {
            // read model.place.name
            modelPlaceName = modelPlace.getName();
            // read model.place.option
            placeOption = modelPlace.option;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        this.card.setCardElevation(modelElevation);
        // Each alpha setter is guarded by the SDK level 11 check.
        if (getBuildSdkInt() >= 11) {
            this.placeIconSmall.setAlpha(modelAlpha);
        }
        // The small icon follows the model's option, while the large image gets the place's option
        // and then servingImage, so servingImage is applied to that view last.
        PejPlaceHelperKt.placeIcon(this.placeIconSmall, modelOption);
        PejPlaceHelperKt.placeIcon(this.placeImageLarge, placeOption);
        PejPlaceHelperKt.servingImage(this.placeImageLarge, modelServiceImage);
        if (getBuildSdkInt() >= 11) {
            this.placeImageLarge.setAlpha(modelAlpha);
        }
        TextViewBindingAdapter.setText(this.placeName, modelPlaceName);
        if (getBuildSdkInt() >= 11) {
            this.placeName.setAlpha(modelAlpha);
        }
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model
      flag 1 (0x2L): model.null
    flag mapping end*/
}
