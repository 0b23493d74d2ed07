/*
 * Abstract data binding for the scan_instant_order_activity layout. It holds final references to
 * the layout's views and to two included sub-bindings. It also declares five bindable variables: a
 * view model, a busy flag, an NFC-scanning flag and two click listeners. A concrete subclass
 * implements their setters and turns stored values into view updates. The static inflate and bind
 * methods build instances through ViewDataBinding, with either the default or a supplied binding
 * component. The getters only return the last value each setter stored.
 */
package se.evvinor.pej.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.evvinor.pej.R;
import se.belvato.common.CameraScannerView;
import se.belvato.user.InputActivityViewModel;
import se.belvato.view.custom.PejButton;
import se.belvato.view.custom.PejHeader;

public abstract class ScanInstantOrderActivityBinding extends ViewDataBinding {
  @NonNull
  public final PejButton actionButton;

  @NonNull
  public final InputFragmentBinding authInput;

  @NonNull
  public final PreviewView cameraPreview;

  @NonNull
  public final View captureArea;

  @NonNull
  public final FrameLayout inputContainer;

  @NonNull
  public final AppCompatTextView itemAddedText;

  @NonNull
  public final MessageFragmentBinding messageBinding;

  @NonNull
  public final FrameLayout messageViewContainer;

  @NonNull
  public final AppCompatTextView nfcDescription;

  @NonNull
  public final AppCompatTextView nfcHeader;

  @NonNull
  public final ConstraintLayout nfcScanContainer;

  @NonNull
  public final PejHeader pejHeader;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CameraScannerView scannerView;

  /**
   * Written only by the subclass's setModel; getModel returns it as-is, so it is null until a
   * model is set.
   */
  @Bindable
  protected InputActivityViewModel mModel;

  @Bindable
  protected Boolean mIsBusy;

  @Bindable
  protected OnClickListener mActionButtonListener;

  @Bindable
  protected OnClickListener mCancelButtonListener;

  @Bindable
  protected Boolean mIsNfcScanning;

  /**
   * _localFieldCount is handed to ViewDataBinding to size its table of observed objects; the
   * concrete subclass passes 4, one slot per observable it watches. The view arguments arrive
   * already resolved from the inflated layout and are stored unchanged.
   */
  protected ScanInstantOrderActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PejButton actionButton, InputFragmentBinding authInput, PreviewView cameraPreview,
      View captureArea, FrameLayout inputContainer, AppCompatTextView itemAddedText,
      MessageFragmentBinding messageBinding, FrameLayout messageViewContainer,
      AppCompatTextView nfcDescription, AppCompatTextView nfcHeader,
      ConstraintLayout nfcScanContainer, PejHeader pejHeader, ConstraintLayout rootLayout,
      CameraScannerView scannerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.authInput = authInput;
    this.cameraPreview = cameraPreview;
    this.captureArea = captureArea;
    this.inputContainer = inputContainer;
    this.itemAddedText = itemAddedText;
    this.messageBinding = messageBinding;
    this.messageViewContainer = messageViewContainer;
    this.nfcDescription = nfcDescription;
    this.nfcHeader = nfcHeader;
    this.nfcScanContainer = nfcScanContainer;
    this.pejHeader = pejHeader;
    this.rootLayout = rootLayout;
    this.scannerView = scannerView;
  }

  /**
   * Each abstract setter stores its value in the matching protected field and schedules a rebind
   * in the subclass; passing null is allowed and reaches the views as null or false.
   */
  public abstract void setModel(@Nullable InputActivityViewModel model);

  @Nullable
  public InputActivityViewModel getModel() {
    return mModel;
  }

  public abstract void setIsBusy(@Nullable Boolean isBusy);

  @Nullable
  public Boolean getIsBusy() {
    return mIsBusy;
  }

  public abstract void setActionButtonListener(@Nullable OnClickListener actionButtonListener);

  @Nullable
  public OnClickListener getActionButtonListener() {
    return mActionButtonListener;
  }

  public abstract void setCancelButtonListener(@Nullable OnClickListener cancelButtonListener);

  @Nullable
  public OnClickListener getCancelButtonListener() {
    return mCancelButtonListener;
  }

  public abstract void setIsNfcScanning(@Nullable Boolean isNfcScanning);

  @Nullable
  public Boolean getIsNfcScanning() {
    return mIsNfcScanning;
  }

  /**
   * Resolves the process-wide default binding component and delegates to the four-argument
   * overload.
   */
  @NonNull
  public static ScanInstantOrderActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScanInstantOrderActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.scan_instant_order_activity and wraps the result; with
    // attachToRoot false the caller must add getRoot() to a parent itself.
    return ViewDataBinding.<ScanInstantOrderActivityBinding>inflateInternal(inflater, R.layout.scan_instant_order_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ScanInstantOrderActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the layout is inflated detached, and the caller attaches
    // the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScanInstantOrderActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false means the view is not attached and no parent layout params are
    // applied.
    return ViewDataBinding.<ScanInstantOrderActivityBinding>inflateInternal(inflater, R.layout.scan_instant_order_activity, null, false, component);
  }

  @NonNull
  public static ScanInstantOrderActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScanInstantOrderActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a scan_instant_order_activity layout; the cast assumes the
    // lookup returns this binding type.
    return (ScanInstantOrderActivityBinding)bind(component, view, R.layout.scan_instant_order_activity);
  }
}
