/*
 * Holds the calendar and select button of the pej_calendar_dialog layout under its LinearLayout
 * root. inflate creates the layout and passes it to bind. bind looks up the calendar first, then
 * select_button. It returns a holder only when both exist; otherwise it throws a
 * NullPointerException naming the first ID it could not find.
 */
package se.belvato.services.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.belvato.services.R;
import se.belvato.view.custom.PejButton;

public final class PejCalendarDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarView calendar;

  @NonNull
  public final PejButton selectButton;

  private PejCalendarDialogBinding(@NonNull LinearLayout rootView, @NonNull CalendarView calendar,
      @NonNull PejButton selectButton) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.selectButton = selectButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PejCalendarDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PejCalendarDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; attaching is done separately below, so
    // bind receives the layout root itself.
    View root = inflater.inflate(R.layout.pej_calendar_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PejCalendarDialogBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block with id set to the failed lookup; for example, a
    // missing calendar reports R.id.calendar and skips the button lookup.
    missingId: {
      id = R.id.calendar;
      CalendarView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.select_button;
      PejButton selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast requires a LinearLayout root.
      return new PejCalendarDialogBinding((LinearLayout) rootView, calendar, selectButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
