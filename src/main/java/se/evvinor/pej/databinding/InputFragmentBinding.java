/*
 * Abstract data-binding base for the input_fragment layout, holding fourteen view references and a
 * bindable InputViewModel. Concrete subclasses implement setModel, while getModel returns the
 * stored field. The static inflate and bind methods delegate to ViewDataBinding helpers, using the
 * default component unless one is supplied. The overloads that take an explicit component are
 * deprecated.
 */
package se.evvinor.pej.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import se.evvinor.pej.R;
import se.belvato.user.InputViewModel;
import se.belvato.view.custom.PejButton;

public abstract class InputFragmentBinding extends ViewDataBinding {
  @NonNull
  public final PejButton btnAction;

  @NonNull
  public final PejButton btnContactRequest;

  @NonNull
  public final CardView cardLayout;

  @NonNull
  public final Button createAccount;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final Button forgotPassword;

  @NonNull
  public final TextInputEditText loginEmail;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final TextInputEditText name;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final AppCompatTextView txtHeader;

  @NonNull
  public final Guideline verticalC;

  /**
   * Written by the subclass's setModel and read back unchanged by getModel; null until a model is
   * set.
   */
  @Bindable
  protected InputViewModel mModel;

  /**
   * _localFieldCount tells the base class how many observable fields the concrete subclass tracks.
   */
  protected InputFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PejButton btnAction, PejButton btnContactRequest, CardView cardLayout, Button createAccount,
      TextInputLayout emailLayout, Button forgotPassword, TextInputEditText loginEmail,
      AppCompatTextView message, TextInputEditText name, TextInputLayout nameLayout,
      TextInputEditText password, TextInputLayout passwordLayout, AppCompatTextView txtHeader,
      Guideline verticalC) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.btnContactRequest = btnContactRequest;
    this.cardLayout = cardLayout;
    this.createAccount = createAccount;
    this.emailLayout = emailLayout;
    this.forgotPassword = forgotPassword;
    this.loginEmail = loginEmail;
    this.message = message;
    this.name = name;
    this.nameLayout = nameLayout;
    this.password = password;
    this.passwordLayout = passwordLayout;
    this.txtHeader = txtHeader;
    this.verticalC = verticalC;
  }

  public abstract void setModel(@Nullable InputViewModel model);

  @Nullable
  public InputViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static InputFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InputFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates input_fragment and returns the binding the runtime creates for it;
    // component may be null.
    return ViewDataBinding.<InputFragmentBinding>inflateInternal(inflater, R.layout.input_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static InputFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InputFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<InputFragmentBinding>inflateInternal(inflater, R.layout.input_fragment, null, false, component);
  }

  @NonNull
  public static InputFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InputFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from input_fragment; the cast is needed because the base bind
    // returns a general ViewDataBinding.
    return (InputFragmentBinding)bind(component, view, R.layout.input_fragment);
  }
}
