/*
 * Robolectric tests of login, registration with consent, the e-mailed one-time password and its
 * link, and the login form's errors, against the stub backend through AccountSteps. Before each
 * test the app's session is logged out, while backend state such as users and mails persists
 * across tests. Tests therefore create unique e-mails with System.nanoTime and compare mail counts
 * from before and after. AccountSteps.api reads the backend directly to check what the app sent.
 */
package se.belvato.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import com.fasterxml.jackson.databind.JsonNode;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import se.belvato.MainActivity;
import se.belvato.StubBackend;
import se.belvato.UrlActivity;
import se.belvato.services.PejAuthService;
import se.belvato.services.utils.CryptUtils;
import se.evvinor.pej.R;
import se.evvinor.pej.databinding.InputFragmentBinding;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @BeforeClass
    public static void backend() throws Exception {
        AccountSteps.device();
    }

    /**
     * Runs before every test, so each one starts without a session left by an earlier test.
     */
    @Before
    public void loggedOut() {
        AccountSteps.loggedOut();
    }

    /** E-mail and password from the menu's login input give a session that the app keeps encrypted. */
    @Test
    public void logsInWithEmailAndPassword() throws Exception {
        MainActivity activity = AccountSteps.startApp();
        AccountSteps.logInThroughMenu(activity, AccountSteps.ANNA, AccountSteps.ANNA_PASSWORD);

        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("PejSDK", Context.MODE_PRIVATE);
        // The token is stored under the authToken2 key and nothing under authToken.
        assertNotNull(prefs.getString("AuthApi.authToken2", null));
        assertNull(prefs.getString("AuthApi.authToken", null));
        // 1001 is the user id that the stub backend gives this user.
        assertEquals(1001L, prefs.getLong("AuthApi.userId", 0));
        // The login input closes once the session exists; the menu's login entry is then hidden.
        StubBackend.idleUntil(() -> activity.getUserInput() == null);
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.loginMenuItem).getVisibility());
        // The stored value is encrypted; decrypting it and calling users/me with it shows that it
        // is a working session token for this user.
        String token = CryptUtils.decrypt(prefs.getString("AuthApi.authToken2", null));
        assertEquals(AccountSteps.ANNA, AccountSteps.api("GET", "v1.1/users/me", token, null).path("email").asText());
    }

    /** "Create account" registers after the consent and saves the first and last name. */
    @Test
    public void registersAfterConsentWithNames() throws Exception {
        MainActivity activity = AccountSteps.startApp();
        activity.setPage(0);
        activity.findViewById(R.id.loginMenuItem).performClick();
        InputFragmentBinding input = activity.getUserInput().getInputBinding();
        // nanoTime makes the e-mail unique, so the backend has no user with it yet even on later
        // runs.
        String email = "erik.holm" + System.nanoTime() + "@example.com";
        input.loginEmail.setText(email);
        // Switching to account creation comes before filling in the name field.
        input.createAccount.performClick();
        // The full name is split at the first space: firstName "Erik" and lastName "Johan Holm",
        // as checked below.
        input.name.setText("Erik Johan Holm");
        input.password.setText("erik-secret-1");
        input.btnAction.performClick();
        // Registration only goes ahead after the consent dialog is agreed to; both consents are
        // then stored on the user.
        AccountSteps.click(activity, activity.getString(R.string.permission_gdpr_button_agree));
        StubBackend.idleUntil(() -> activity.getUserInput() == null);

        // A fresh backend login reads the stored profile without going through the app.
        JsonNode user = AccountSteps.api("GET", "v1.1/users/me", AccountSteps.backendLogin(email, "erik-secret-1"), null);
        assertEquals("Erik", user.path("firstName").asText());
        assertEquals("Johan Holm", user.path("lastName").asText());
        assertTrue(user.path("consents").has("terms_of_service"));
        assertTrue(user.path("consents").has("data_and_privacy_policy"));
        assertTrue(PejAuthService.INSTANCE.isLoggedIn());
    }

    /** The e-mail-link option, once confirmed, has the backend mail a one-time password. */
    @Test
    public void emailLinkSendsOneTimePassword() throws Exception {
        MainActivity activity = AccountSteps.startApp();
        activity.setPage(0);
        activity.findViewById(R.id.loginMenuItem).performClick();
        InputFragmentBinding input = activity.getUserInput().getInputBinding();
        input.loginEmail.setText(AccountSteps.ANNA);
        // Mails are counted first, because the mailbox persists across tests.
        int mailsBefore = AccountSteps.api("GET", "_mail?to=" + AccountSteps.ANNA, null, null).size();
        // The forgot-password link starts the e-mail-link option, which asks for confirmation with
        // a yes button.
        input.forgotPassword.performClick();
        AccountSteps.click(activity, activity.getString(R.string.general_yes));
        StubBackend.idleUntil(() -> activity.getString(R.string.login_one_time_password_info).equals(input.message.getText().toString())
                && input.message.getVisibility() == View.VISIBLE);

        JsonNode mails = AccountSteps.api("GET", "_mail?to=" + AccountSteps.ANNA, null, null);
        assertEquals(mailsBefore + 1, mails.size());
        // The newest mail's body holds a link with action=login_one_time_password.
        assertTrue(mails.get(mails.size() - 1).path("body").asText().contains("action=login_one_time_password"));
    }

    /** The e-mailed one-time-password link, opened through UrlActivity, logs the user in and opens MainActivity. */
    @Test
    public void logsInFromOneTimePasswordLink() throws Exception {
        // The mail is requested straight from the backend, so this test does not depend on the
        // app's input screen.
        AccountSteps.api("POST", "v1.1/auth", null, "{\"action\":\"send_one_time_password\",\"email\":\"" + AccountSteps.ANNA + "\"}");
        JsonNode mails = AccountSteps.api("GET", "_mail?to=" + AccountSteps.ANNA, null, null);
        String body = mails.get(mails.size() - 1).path("body").asText();
        String link = body.substring(body.indexOf("pej://"), body.indexOf('\n', body.indexOf("pej://")));

        // The link is opened as a VIEW intent, as the system would deliver it.
        UrlActivity activity = Robolectric.buildActivity(UrlActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        StubBackend.idleUntil(activity::isFinishing);
        assertTrue(PejAuthService.INSTANCE.isLoggedIn());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** A wrong password shows the backend's error on the password; a bad e-mail or short password their field errors. */
    @Test
    public void showsLoginErrors() throws Exception {
        MainActivity activity = AccountSteps.startApp();
        activity.setPage(0);
        activity.findViewById(R.id.loginMenuItem).performClick();
        InputFragmentBinding input = activity.getUserInput().getInputBinding();

        // An e-mail with nothing after "@" and a short password fail the checks that run as the
        // text changes; idling applies the errors.
        input.loginEmail.setText("anna.berg@");
        input.password.setText("short");
        AccountSteps.idle();
        assertEquals(activity.getString(R.string.error_invalid_email), String.valueOf(input.emailLayout.getError()));
        assertEquals(activity.getString(R.string.user_password_create_info), String.valueOf(input.passwordLayout.getError()));
        // The action button stays disabled while either field is invalid.
        assertFalse(input.btnAction.isEnabled());

        input.loginEmail.setText(AccountSteps.ANNA);
        input.password.setText("not-annas-password");
        AccountSteps.idle();
        input.btnAction.performClick();
        // With valid fields the request reaches the backend, and its "Wrong password" error is
        // shown on the password field.
        StubBackend.idleUntil(() -> "Wrong password".equals(String.valueOf(input.passwordLayout.getError())));
        assertFalse(PejAuthService.INSTANCE.isLoggedIn());
    }
}
