/*
 * Declares the view handles and model variables for the menu options dialog layout, plus static
 * entry points that inflate that layout or bind an existing view of it. Each entry point without a
 * component argument forwards to its deprecated overload with DataBindingUtil's default component.
 * That overload then calls the androidx runtime with the pej_menu_options_dialog layout id.
 * setHeaderModel and setModel are left to a subclass, and the getters return the mHeaderModel and
 * mModel fields.
 */
package se.belvato.services.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.belvato.view.custom.PejButton;
import se.belvato.view.custom.PejHeader;
import se.belvato.view.custom.PejHeaderLayoutModel;
import se.belvato.view.menuoption.PejMenuOptionsFragmentViewModel;
import se.belvato.view.menuoption.PejMenuOptionsRecycleView;

public abstract class PejMenuOptionsDialogBinding extends ViewDataBinding {
    /**
     * The nine view fields are final and are assigned once in the constructor from views the
     * runtime located in the inflated layout.
     */
    @NonNull
    public final PejButton addButton;
    @NonNull
    public final RelativeLayout decreaseButton;
    @NonNull
    public final AppCompatTextView description;
    @NonNull
    public final RelativeLayout increaseButton;
    @NonNull
    public final PejMenuOptionsRecycleView menuOptions;
    @NonNull
    public final AppCompatTextView optionsPrice;
    @NonNull
    public final PejHeader pejHeader;
    @NonNull
    public final AppCompatTextView quantityButton;
    @NonNull
    public final LinearLayout quantityLayout;
    /**
     * Both models are plain fields, so each getter returns whatever was last stored, or null
     * before anything is stored.
     */
    @Bindable
    protected PejHeaderLayoutModel mHeaderModel;
    @Bindable
    protected PejMenuOptionsFragmentViewModel mModel;

    protected PejMenuOptionsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
        PejButton addButton, RelativeLayout decreaseButton, AppCompatTextView description,
        RelativeLayout increaseButton, PejMenuOptionsRecycleView menuOptions,
        AppCompatTextView optionsPrice, PejHeader pejHeader, AppCompatTextView quantityButton,
        LinearLayout quantityLayout) {
        // _localFieldCount is passed through unchanged as the number of observable slots the
        // subclass uses for its models.
        super(_bindingComponent, _root, _localFieldCount);
        this.addButton = addButton;
        this.decreaseButton = decreaseButton;
        this.description = description;
        this.increaseButton = increaseButton;
        this.menuOptions = menuOptions;
        this.optionsPrice = optionsPrice;
        this.pejHeader = pejHeader;
        this.quantityButton = quantityButton;
        this.quantityLayout = quantityLayout;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the returned binding's
     * root view is not added to it.
     */
    public static PejMenuOptionsDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PejMenuOptionsDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PejMenuOptionsDialogBinding>inflateInternal(inflater, se.belvato.services.R.layout.pej_menu_options_dialog, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attachment.
     */
    public static PejMenuOptionsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PejMenuOptionsDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<PejMenuOptionsDialogBinding>inflateInternal(inflater, se.belvato.services.R.layout.pej_menu_options_dialog, null, false, component);
    }

    /**
     * The view must be the root of a pej_menu_options_dialog layout, and the runtime's result is
     * cast to this type.
     */
    public static PejMenuOptionsDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PejMenuOptionsDialogBinding bind(@NonNull View view, @Nullable Object component) {
        return (PejMenuOptionsDialogBinding)bind(component, view, se.belvato.services.R.layout.pej_menu_options_dialog);
    }

    public abstract void setHeaderModel(@Nullable PejHeaderLayoutModel headerModel);
    @Nullable
    public PejHeaderLayoutModel getHeaderModel() {
        return mHeaderModel;
    }

    public abstract void setModel(@Nullable PejMenuOptionsFragmentViewModel model);
    @Nullable
    public PejMenuOptionsFragmentViewModel getModel() {
        return mModel;
    }
}
