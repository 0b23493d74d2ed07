/*
 * Gives typed, non-null access to the views of the pej_time_requested_fragment layout, whose root
 * is a ScrollView. inflate creates the view tree and passes it to bind. bind looks up each
 * required child by id in a fixed order and builds the binding only when all 27 are found. The
 * first missing id stops the lookup with a NullPointerException that names that id's resource. All
 * fields are final and set once in the private constructor, so a binding always refers to the one
 * tree it was built from.
 */
package se.belvato.services.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.stephenvinouze.materialnumberpickercore.MaterialNumberPicker;

import se.belvato.services.R;
import se.belvato.view.custom.PejButton;

public final class PejTimeRequestedFragmentBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot. The constructor receives it already cast to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatTextView asapButton;

  @NonNull
  public final RelativeLayout asapLayout;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RelativeLayout date1;

  @NonNull
  public final RelativeLayout date2;

  @NonNull
  public final RelativeLayout date3;

  @NonNull
  public final RelativeLayout date4;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final AppCompatTextView dateMonth1;

  @NonNull
  public final AppCompatTextView dateMonth2;

  @NonNull
  public final AppCompatTextView dateMonth3;

  @NonNull
  public final AppCompatTextView dateMonth4;

  @NonNull
  public final AppCompatTextView dateNumber1;

  @NonNull
  public final AppCompatTextView dateNumber2;

  @NonNull
  public final AppCompatTextView dateNumber3;

  @NonNull
  public final AppCompatTextView dateNumber4;

  @NonNull
  public final ImageView datePicker;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final ImageView hdrFrameLayout;

  @NonNull
  public final AppCompatTextView instruction;

  @NonNull
  public final RelativeLayout instructionLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final PejButton selectButton;

  @NonNull
  public final RelativeLayout selectLayout;

  /**
   * Declared as plain View, so bind only requires that a view with this id exists, not that it has
   * a particular subclass.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final View separator2;

  /**
   * The layout must declare this view as this picker class. The typed assignment in bind fails
   * with a ClassCastException if the found view has another class.
   */
  @NonNull
  public final MaterialNumberPicker timePicker;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private PejTimeRequestedFragmentBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatTextView asapButton, @NonNull RelativeLayout asapLayout,
      @NonNull ImageView closeButton, @NonNull RelativeLayout date1, @NonNull RelativeLayout date2,
      @NonNull RelativeLayout date3, @NonNull RelativeLayout date4,
      @NonNull LinearLayout dateLayout, @NonNull AppCompatTextView dateMonth1,
      @NonNull AppCompatTextView dateMonth2, @NonNull AppCompatTextView dateMonth3,
      @NonNull AppCompatTextView dateMonth4, @NonNull AppCompatTextView dateNumber1,
      @NonNull AppCompatTextView dateNumber2, @NonNull AppCompatTextView dateNumber3,
      @NonNull AppCompatTextView dateNumber4, @NonNull ImageView datePicker,
      @NonNull AppCompatTextView description, @NonNull ImageView hdrFrameLayout,
      @NonNull AppCompatTextView instruction, @NonNull RelativeLayout instructionLayout,
      @NonNull ConstraintLayout rootLayout, @NonNull PejButton selectButton,
      @NonNull RelativeLayout selectLayout, @NonNull View separator, @NonNull View separator2,
      @NonNull MaterialNumberPicker timePicker) {
    this.rootView = rootView;
    this.asapButton = asapButton;
    this.asapLayout = asapLayout;
    this.closeButton = closeButton;
    this.date1 = date1;
    this.date2 = date2;
    this.date3 = date3;
    this.date4 = date4;
    this.dateLayout = dateLayout;
    this.dateMonth1 = dateMonth1;
    this.dateMonth2 = dateMonth2;
    this.dateMonth3 = dateMonth3;
    this.dateMonth4 = dateMonth4;
    this.dateNumber1 = dateNumber1;
    this.dateNumber2 = dateNumber2;
    this.dateNumber3 = dateNumber3;
    this.dateNumber4 = dateNumber4;
    this.datePicker = datePicker;
    this.description = description;
    this.hdrFrameLayout = hdrFrameLayout;
    this.instruction = instruction;
    this.instructionLayout = instructionLayout;
    this.rootLayout = rootLayout;
    this.selectButton = selectButton;
    this.selectLayout = selectLayout;
    this.separator = separator;
    this.separator2 = separator2;
    this.timePicker = timePicker;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PejTimeRequestedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no parent layout params and stays detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PejTimeRequestedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the view. With a non-null parent it still takes that
    // parent's layout params, and the attach step happens below.
    View root = inflater.inflate(R.layout.pej_time_requested_fragment, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PejTimeRequestedFragmentBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a failed lookup it still identifies the
    // missing view.
    int id;
    // Each break leaves this labeled block with id set to the absent view. The only normal exit
    // from the block is the return of a complete binding.
    missingId: {
      id = R.id.asap_button;
      // findChildViewById searches the views under rootView. If a view with the id exists but has
      // another class, the typed assignment throws ClassCastException instead of returning null.
      AppCompatTextView asapButton = ViewBindings.findChildViewById(rootView, id);
      if (asapButton == null) {
        break missingId;
      }

      id = R.id.asap_layout;
      RelativeLayout asapLayout = ViewBindings.findChildViewById(rootView, id);
      if (asapLayout == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.date_1;
      RelativeLayout date1 = ViewBindings.findChildViewById(rootView, id);
      if (date1 == null) {
        break missingId;
      }

      id = R.id.date_2;
      RelativeLayout date2 = ViewBindings.findChildViewById(rootView, id);
      if (date2 == null) {
        break missingId;
      }

      id = R.id.date_3;
      RelativeLayout date3 = ViewBindings.findChildViewById(rootView, id);
      if (date3 == null) {
        break missingId;
      }

      id = R.id.date_4;
      RelativeLayout date4 = ViewBindings.findChildViewById(rootView, id);
      if (date4 == null) {
        break missingId;
      }

      id = R.id.dateLayout;
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.dateMonth_1;
      AppCompatTextView dateMonth1 = ViewBindings.findChildViewById(rootView, id);
      if (dateMonth1 == null) {
        break missingId;
      }

      id = R.id.dateMonth_2;
      AppCompatTextView dateMonth2 = ViewBindings.findChildViewById(rootView, id);
      if (dateMonth2 == null) {
        break missingId;
      }

      id = R.id.dateMonth_3;
      AppCompatTextView dateMonth3 = ViewBindings.findChildViewById(rootView, id);
      if (dateMonth3 == null) {
        break missingId;
      }

      id = R.id.dateMonth_4;
      AppCompatTextView dateMonth4 = ViewBindings.findChildViewById(rootView, id);
      if (dateMonth4 == null) {
        break missingId;
      }

      id = R.id.dateNumber_1;
      AppCompatTextView dateNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (dateNumber1 == null) {
        break missingId;
      }

      id = R.id.dateNumber_2;
      AppCompatTextView dateNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (dateNumber2 == null) {
        break missingId;
      }

      id = R.id.dateNumber_3;
      AppCompatTextView dateNumber3 = ViewBindings.findChildViewById(rootView, id);
      if (dateNumber3 == null) {
        break missingId;
      }

      id = R.id.dateNumber_4;
      AppCompatTextView dateNumber4 = ViewBindings.findChildViewById(rootView, id);
      if (dateNumber4 == null) {
        break missingId;
      }

      id = R.id.datePicker;
      ImageView datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.hdrFrameLayout;
      ImageView hdrFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (hdrFrameLayout == null) {
        break missingId;
      }

      id = R.id.instruction;
      AppCompatTextView instruction = ViewBindings.findChildViewById(rootView, id);
      if (instruction == null) {
        break missingId;
      }

      id = R.id.instruction_layout;
      RelativeLayout instructionLayout = ViewBindings.findChildViewById(rootView, id);
      if (instructionLayout == null) {
        break missingId;
      }

      id = R.id.root_layout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.select_button;
      PejButton selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      id = R.id.select_layout;
      RelativeLayout selectLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectLayout == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.separator2;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.time_picker;
      MaterialNumberPicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView. Binding any other tree that happens
      // to contain these ids throws ClassCastException here.
      return new PejTimeRequestedFragmentBinding((ScrollView) rootView, asapButton, asapLayout,
          closeButton, date1, date2, date3, date4, dateLayout, dateMonth1, dateMonth2, dateMonth3,
          dateMonth4, dateNumber1, dateNumber2, dateNumber3, dateNumber4, datePicker, description,
          hdrFrameLayout, instruction, instructionLayout, rootLayout, selectButton, selectLayout,
          separator, separator2, timePicker);
    }
    // getResourceName turns the numeric id into its full resource name. For example, a missing
    // close button gives a message ending in id/close_button. If the id is not a known resource,
    // this call throws Resources.NotFoundException before the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
