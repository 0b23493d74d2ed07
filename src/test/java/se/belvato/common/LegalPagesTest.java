/*
 * Robolectric test that the About entry and the two links in the consent dialog, shown during
 * account creation, each start WebViewActivity with the expected URL. AccountSteps prepares the
 * device once per class and logs out before each test, so the login menu offers account creation.
 * loadedUrl runs each started intent as a real WebViewActivity and reads the URL its WebView
 * actually loaded. The check therefore covers what the page loads, not only the intent.
 */
package se.belvato.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.webkit.WebView;
import android.widget.TextView;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import se.belvato.MainActivity;
import se.belvato.user.AccountSteps;
import se.evvinor.pej.R;
import se.evvinor.pej.databinding.InputFragmentBinding;

@RunWith(RobolectricTestRunner.class)
public class LegalPagesTest {
    @BeforeClass
    public static void backend() throws Exception {
        AccountSteps.device();
    }

    @Before
    public void loggedOut() {
        AccountSteps.loggedOut();
    }

    /** The menu's About opens url_about in WebViewActivity; the consent dialog's links open the privacy and terms pages. */
    @Test
    public void opensAboutPrivacyAndTerms() throws Exception {
        MainActivity activity = AccountSteps.startApp();
        activity.setPage(0);
        AccountSteps.click(activity, activity.getString(R.string.information));
        assertEquals(activity.getString(R.string.url_about), loadedUrl(shadowOf(activity).getNextStartedActivity()));

        activity.findViewById(R.id.loginMenuItem).performClick();
        InputFragmentBinding input = activity.getUserInput().getInputBinding();
        input.loginEmail.setText("new.user@example.com");
        // After createAccount the form also takes a name, which is set before the password.
        input.createAccount.performClick();
        input.name.setText("New User");
        input.password.setText("new-secret-1");
        input.btnAction.performClick();
        // The consent dialog appears only after the backend answers the submit, so the test idles
        // before it searches.
        AccountSteps.idle();
        TextView consent = AccountSteps.find(activity.getWindow().getDecorView(), activity.getString(R.string.permission_gdpr_header));
        // The message is taken as the second child of the header's parent, so this test depends on
        // the dialog's layout order.
        TextView message = (TextView) ((android.view.ViewGroup) consent.getParent()).getChildAt(1);
        PejClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.getText().length(), PejClickableSpan.class);
        // The privacy and terms URLs end in "-se-" plus the language of the activity's configured
        // locale.
        String language = activity.getResources().getConfiguration().locale.getLanguage();

        // The spans are used in order: the first opens the privacy policy, the second the terms of
        // service.
        links[0].onClick(message);
        assertEquals(activity.getString(R.string.url_data_and_privacy_policy) + "-se-" + language, loadedUrl(shadowOf(activity).getNextStartedActivity()));
        links[1].onClick(message);
        assertEquals(activity.getString(R.string.url_terms_of_service) + "-se-" + language, loadedUrl(shadowOf(activity).getNextStartedActivity()));
    }

    /** The url that WebViewActivity, started with the intent, loads into its WebView. */
    private static String loadedUrl(Intent intent) {
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // Building the activity from the intent runs its setup, which is where the URL gets
        // loaded.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // Reads the URL last loaded into the first WebView on the page.
        return shadowOf(AccountSteps.first(page.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
    }
}
