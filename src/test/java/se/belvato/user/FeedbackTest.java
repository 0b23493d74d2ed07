/*
 * Robolectric tests of the feedback dialog opened from the main menu, using AccountSteps to start
 * the app and to read what the stub backend has stored. Each test counts the backend's feedback
 * entries before submitting and compares that count afterwards, because entries from earlier tests
 * stay in the shared backend. openFeedback opens the dialog and returns its window's root view, so
 * the dialog's fields can be found.
 */
package se.belvato.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.material.textfield.TextInputLayout;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import se.belvato.MainActivity;
import se.belvato.StubBackend;
import se.evvinor.pej.R;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    @BeforeClass
    public static void backend() throws Exception {
        // Starts the backend and installs the device keystore once for the class.
        AccountSteps.device();
    }

    /** The menu's feedback sends text and stars to utils/feedback; five stars lead to the store listing. */
    @Test
    public void sendsFeedbackAndRatesApp() throws Exception {
        MainActivity activity = AccountSteps.startApp();
        View dialog = openFeedback(activity);
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(5);
        ((EditText) dialog.findViewById(R.id.feedback_input)).setText("Quick pickup, thanks");
        // The count is taken before submitting, because feedback sent by earlier tests stays in
        // the backend.
        int before = AccountSteps.feedback().size();
        dialog.findViewById(R.id.feedback_submit).performClick();
        StubBackend.idleUntil(() -> AccountSteps.feedback().size() > before);

        // Index before is the first entry added by this submission.
        JsonNode sent = AccountSteps.feedback().get(before);
        assertEquals("Quick pickup, thanks", sent.path("message").asText());
        // The rating reaches the backend as the end of the context text, here with five stars.
        assertTrue(sent.path("context").asText().endsWith("Rating: 5"));
        // The question about the store listing appears asynchronously, so the test waits for its
        // yes button.
        StubBackend.idleUntil(() -> AccountSteps.find(activity.getWindow().getDecorView(), activity.getString(R.string.general_yes)) != null);
        AccountSteps.click(activity, activity.getString(R.string.general_yes));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=se.evvinor.pej", store.getDataString());
    }

    /** An empty text without a rating shows its message and sends nothing. */
    @Test
    public void emptyFeedbackWithoutRatingIsNotSent() throws Exception {
        MainActivity activity = AccountSteps.startApp();
        View dialog = openFeedback(activity);
        int before = AccountSteps.feedback().size();
        dialog.findViewById(R.id.feedback_submit).performClick();
        // Idling lets the validation error reach the input layout before it is read.
        AccountSteps.idle();
        assertEquals(activity.getString(R.string.feedback_message_too_short_or_no_rating),
                String.valueOf(((TextInputLayout) dialog.findViewById(R.id.feedback_input_layout)).getError()));
        // Nothing was added to the backend's feedback.
        assertEquals(before, AccountSteps.feedback().size());
    }

    private static View openFeedback(MainActivity activity) throws InterruptedException {
        // Page 0 is the menu that holds the Give feedback entry.
        activity.setPage(0);
        AccountSteps.click(activity, "Give feedback");
        // The dialog fragment is added asynchronously under the tag "feedback", so the test waits
        // for it.
        StubBackend.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("feedback") != null);
        AccountSteps.idle();
        FeedbackDialogFragment fragment = (FeedbackDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("feedback");
        // The dialog's own window root is returned, because its fields are not part of the
        // activity's view tree.
        return fragment.getDialog().getWindow().getDecorView();
    }
}
