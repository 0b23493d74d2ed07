/*
 * Wraps the views of the barcode scanner screen layout and the values that layout binds to. The
 * inflated view tree supplies the named child views to the constructor, which stores them in
 * public final fields for direct access. Four bindable variables (the busy flag, two click
 * listeners and the scanner view model) sit in protected fields that a concrete subclass fills
 * through the abstract setters, and the getters read them back. Every static inflate and bind
 * method ends in the data binding library with the barcode_scanner_fragment layout, returning a
 * subclass instance ready for those setters.
 */
package se.evvinor.pej.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.evvinor.pej.R;
import se.belvato.barcodescanner.BarcodeScannerViewModel;
import se.belvato.common.CameraScannerView;
import se.belvato.view.custom.PejButton;
import se.belvato.view.custom.PejHeader;

/**
 * The class is abstract and its constructor is protected, so callers get instances only through
 * inflate or bind, not through new.
 */
public abstract class BarcodeScannerFragmentBinding extends ViewDataBinding {
  @NonNull
  public final PejButton actionButton;

  @NonNull
  public final AppCompatTextView btnPlainLeft;

  @NonNull
  public final AppCompatTextView btnPlainRight;

  @NonNull
  public final PreviewView cameraPreview;

  @NonNull
  public final ConstraintLayout cancelOkayLayout;

  @NonNull
  public final View captureArea;

  @NonNull
  public final CardView cardLayout;

  @NonNull
  public final RelativeLayout cartIconContainer;

  @NonNull
  public final ImageView checkmark;

  @NonNull
  public final AppCompatTextView hdrFrameLayout;

  @NonNull
  public final AppCompatTextView itemAddedText;

  @NonNull
  public final AppCompatTextView itemCount;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final PejHeader pejHeader;

  @NonNull
  public final View redLine;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView scanPrompt;

  @NonNull
  public final CameraScannerView scannerView;

  @NonNull
  public final View separator;

  /**
   * Declared as Boolean rather than boolean, so the value stays null until a busy state is first
   * set.
   */
  @Bindable
  protected Boolean mIsBusy;

  @Bindable
  protected View.OnClickListener mCartButtonListener;

  @Bindable
  protected View.OnClickListener mHeaderClickListener;

  /**
   * Holds the scanner view model the layout reads its values from; like the other bindable fields,
   * it starts as null.
   */
  @Bindable
  protected BarcodeScannerViewModel mModel;

  protected BarcodeScannerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PejButton actionButton, AppCompatTextView btnPlainLeft, AppCompatTextView btnPlainRight,
      PreviewView cameraPreview, ConstraintLayout cancelOkayLayout, View captureArea,
      CardView cardLayout, RelativeLayout cartIconContainer, ImageView checkmark,
      AppCompatTextView hdrFrameLayout, AppCompatTextView itemAddedText,
      AppCompatTextView itemCount, AppCompatTextView message, PejHeader pejHeader, View redLine,
      ConstraintLayout rootLayout, AppCompatTextView scanPrompt, CameraScannerView scannerView,
      View separator) {
    // Hands the binding component, the root view and the count of locally observed fields to the
    // base class before the view fields are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.btnPlainLeft = btnPlainLeft;
    this.btnPlainRight = btnPlainRight;
    this.cameraPreview = cameraPreview;
    this.cancelOkayLayout = cancelOkayLayout;
    this.captureArea = captureArea;
    this.cardLayout = cardLayout;
    this.cartIconContainer = cartIconContainer;
    this.checkmark = checkmark;
    this.hdrFrameLayout = hdrFrameLayout;
    this.itemAddedText = itemAddedText;
    this.itemCount = itemCount;
    this.message = message;
    this.pejHeader = pejHeader;
    this.redLine = redLine;
    this.rootLayout = rootLayout;
    this.scanPrompt = scanPrompt;
    this.scannerView = scannerView;
    this.separator = separator;
  }

  /**
   * Each setter is abstract, and the getter beside it only returns the protected field, so it
   * reflects whatever the subclass last stored there.
   */
  public abstract void setIsBusy(Boolean isBusy);

  public Boolean getIsBusy() {
    return mIsBusy;
  }

  public abstract void setCartButtonListener(View.OnClickListener cartButtonListener);

  public View.OnClickListener getCartButtonListener() {
    return mCartButtonListener;
  }

  public abstract void setHeaderClickListener(View.OnClickListener headerClickListener);

  public View.OnClickListener getHeaderClickListener() {
    return mHeaderClickListener;
  }

  public abstract void setModel(BarcodeScannerViewModel model);

  public BarcodeScannerViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static BarcodeScannerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component. With attachToRoot true, the inflated tree is
    // added to root; otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BarcodeScannerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This deprecated overload lets a caller pass its own component object instead of the default
    // one.
    return ViewDataBinding.<BarcodeScannerFragmentBinding>inflateInternal(inflater, R.layout.barcode_scanner_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static BarcodeScannerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BarcodeScannerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root view gets no parent
    // layout parameters until the caller adds it to a container.
    return ViewDataBinding.<BarcodeScannerFragmentBinding>inflateInternal(inflater, R.layout.barcode_scanner_fragment, null, false, component);
  }

  public static BarcodeScannerFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BarcodeScannerFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to an existing view tree; the cast relies on the view having been inflated from
    // barcode_scanner_fragment, the layout id passed in.
    return (BarcodeScannerFragmentBinding)bind(component, view, R.layout.barcode_scanner_fragment);
  }
}
