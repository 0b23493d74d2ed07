/*
 * Robolectric tests of the profile screen, run against StubBackend. Before each test the app is
 * logged out, a new user is created and the app logs in as that user. Each test then opens
 * ProfileActivity, reaches its fragment's binding through profileOf and drives its views. It
 * checks the outcome twice: through the backend's REST API, using a token from a separate
 * backendLogin, and through the app's local state. The helpers row and cardIds read the card list
 * as the screen shows it and as the backend orders it.
 */
package se.belvato.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import com.fasterxml.jackson.databind.JsonNode;
import java.io.IOException;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import se.belvato.MainActivity;
import se.belvato.StubBackend;
import se.belvato.models.enums.PreferredPaymentMethod;
import se.belvato.payment.PaymentHelper;
import se.belvato.push.PushTest;
import se.belvato.UrlActivity;
import se.belvato.common.WebViewActivity;
import se.belvato.helpers.LocalStore;
import se.belvato.services.PejAuthService;
import se.evvinor.pej.R;
import se.evvinor.pej.databinding.ProfileFragmentBinding;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Both the app's login and every backendLogin use this one password with the per-test email.
     */
    private static final String PASSWORD = "test-secret-1";
    /**
     * Set anew before each test, so no two tests share an account or its cards.
     */
    private String email;

    @BeforeClass
    public static void backend() throws Exception {
        // Runs once for the class, ahead of every @Before.
        AccountSteps.device();
    }

    @Before
    public void newUserLoggedIn() throws Exception {
        // Logging out first means loggedInAs starts without a session, whatever the previous test
        // left behind.
        AccountSteps.loggedOut();
        email = AccountSteps.newUser("Lisa");
        AccountSteps.loggedInAs(email, PASSWORD);
    }

    /** The profile shows users/me; edited names and phone are saved back. */
    @Test
    public void editsAndSavesProfile() throws Exception {
        // setup() takes the activity through create, start and resume; profileOf then waits until
        // the profile has loaded into the view model.
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        ProfileFragmentBinding profile = profileOf(activity);
        assertEquals("Lisa", profile.firstName.getText().toString());
        assertEquals(email, profile.email.getText().toString());

        profile.firstName.setText("Lisbeth");
        profile.lastName.setText("Ekholm");
        profile.phone.setText("+46709998877");
        // Lets the main-thread work queued by the three edits run before save is clicked.
        AccountSteps.idle();
        profile.saveButton.performClick();
        // The save ends by finishing the activity, so once it is finishing the backend can be
        // read.
        StubBackend.idleUntil(activity::isFinishing);

        // Reads the user with a token from a fresh backend login rather than the app's session, so
        // the check does not depend on the app's own state.
        JsonNode me = AccountSteps.api("GET", "v1.1/users/me", AccountSteps.backendLogin(email, PASSWORD), null);
        assertEquals("Lisbeth", me.path("firstName").asText());
        assertEquals("Ekholm", me.path("lastName").asText());
        assertEquals("+46709998877", me.path("phone").asText());
    }

    /** An impossible phone number shows profile_phone_invalid and nothing is saved. */
    @Test
    public void invalidPhoneIsNotSaved() throws Exception {
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        ProfileFragmentBinding profile = profileOf(activity);
        // Two digits cannot be a phone number; the error shows on the field after idling, before
        // save is even clicked.
        profile.phone.setText("12");
        AccountSteps.idle();
        assertEquals(activity.getString(R.string.profile_phone_invalid), String.valueOf(profile.phone.getError()));
        profile.saveButton.performClick();
        AccountSteps.idle();
        // The activity stays open, and the backend still holds the phone number the new user was
        // created with.
        assertFalse(activity.isFinishing());
        JsonNode me = AccountSteps.api("GET", "v1.1/users/me", AccountSteps.backendLogin(email, PASSWORD), null);
        assertEquals("+46701112233", me.path("phone").asText());
    }

    /** Tapping a card makes it the preferred one, first at the backend; removing one asks first, then deletes it. */
    @Test
    public void choosesPreferredCardAndRemovesOne() throws Exception {
        // The cards are created at the backend before the screen opens, so the list loads both, in
        // the order tok_1 then tok_2.
        String token = AccountSteps.backendLogin(email, PASSWORD);
        String first = AccountSteps.api("POST", "v1.1/users/me/cards", token, "{\"token\":\"tok_1\",\"name\":\"* 1111\"}").path("id").asText();
        String second = AccountSteps.api("POST", "v1.1/users/me/cards", token, "{\"token\":\"tok_2\",\"name\":\"* 2222\"}").path("id").asText();
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        ProfileFragmentBinding profile = profileOf(activity);

        // Row 1 is the first card: the test relies on the newest card being shown at position 0.
        row(profile, 1).performClick();
        // The choice is stored locally as the click is handled, but the backend reorders later, so
        // the test waits until first's id leads the backend list.
        assertEquals(first, LocalStore.INSTANCE.preferredPayCardId(activity));
        StubBackend.idleUntil(() -> cardIds(token).startsWith(first));

        View secondRow = row(profile, 0);
        ArrayList<View> remove = new ArrayList<>();
        // The remove control is matched by its content description, not by its visible text.
        secondRow.findViewsWithText(remove, activity.getString(R.string.remove), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        remove.get(0).performClick();
        AccountSteps.idle();
        // Before the dialog is confirmed nothing is deleted; first leads the list because it
        // became preferred above.
        assertEquals(first + "," + second, cardIds(token));
        // Only the confirmation deletes; the test then waits until first is the only id left.
        AccountSteps.click(activity, activity.getString(R.string.general_yes));
        StubBackend.idleUntil(() -> cardIds(token).equals(first));
    }

    /** "Reset password", confirmed, mails the reset link; the link opens through UrlActivity in WebViewActivity. */
    @Test
    public void resetsPasswordThroughMailedLink() throws Exception {
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        ProfileFragmentBinding profile = profileOf(activity);
        profile.passwordButton.performClick();
        AccountSteps.click(activity, activity.getString(R.string.general_yes));
        // Waits until the sent message appears anywhere in the activity's window.
        StubBackend.idleUntil(() -> AccountSteps.find(activity.getWindow().getDecorView(), activity.getString(R.string.profile_reset_password_sent)) != null);

        // Reads the first mail sent to the user from the backend's _mail endpoint, with no token.
        String body = AccountSteps.api("GET", "_mail?to=" + email, null, null).get(0).path("body").asText();
        String link = body.substring(body.indexOf("http"));
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        UrlActivity url = Robolectric.buildActivity(UrlActivity.class, open).setup().get();
        // UrlActivity does not show the page itself; the intent it starts is handed unchanged to
        // WebViewActivity.
        Intent web = shadowOf(url).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        WebView view = AccountSteps.first(page.getWindow().getDecorView(), WebView.class);
        // The web view must have loaded exactly the mailed link.
        assertEquals(link, shadowOf(view).getLastLoadedUrl());
    }

    /** From the menu's profile, logging out (confirmed) unregisters the device, ends the app's session, clears the preferred payment method and the menu shows "log in". */
    @Test
    public void logsOutAfterConfirmation() throws Exception {
        // The same push token is set on the device and registered at the backend, so logout has a
        // registration to remove.
        PushTest.deviceHasToken("fcm-token-profile");
        AccountSteps.api("POST", "v1.1/users/me/devices", AccountSteps.backendLogin(email, PASSWORD), "{\"deviceType\":\"fcm-android\",\"deviceId\":\"fcm-token-profile\"}");
        MainActivity main = AccountSteps.startApp();
        // Page 0 holds the menu with the "Profile" entry.
        main.setPage(0);
        AccountSteps.click(main, "Profile");
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), started.getComponent().getClassName());
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class, started).setup().get();
        // A preferred method is set first so that clearing it on logout can be observed.
        PaymentHelper.setPreferredPaymentMethod(activity, PreferredPaymentMethod.swish);
        ProfileFragmentBinding profile = profileOf(activity);

        // The private static authToken is read by reflection before logout, so that the old token
        // can be tried afterwards.
        java.lang.reflect.Field authToken = PejAuthService.class.getDeclaredField("authToken");
        authToken.setAccessible(true);
        String token = (String) authToken.get(null);
        profile.logoutButton.performClick();
        AccountSteps.click(activity, activity.getString(R.string.general_yes));
        StubBackend.idleUntil(() -> !PejAuthService.INSTANCE.isLoggedIn());
        // A second delete of the device must give 404, showing logout already removed it; the
        // AssertionError is not an IOException, so a success escapes the catch and fails the test.
        try {
            AccountSteps.api("DELETE", "v1.1/users/me/devices/fcm-token-profile", AccountSteps.backendLogin(email, PASSWORD), null);
            throw new AssertionError("the device is still registered for pushes");
        } catch (IOException gone) {
            assertTrue(gone.getMessage().startsWith("404"));
        }
        // Polls until the backend refuses the pre-logout token; any IOException counts as the
        // session having ended.
        StubBackend.idleUntil(() -> {
            try {
                AccountSteps.api("GET", "v1.1/users/me", token, null);
                return false;
            } catch (IOException sessionEnded) {
                return true;
            }
        });
        assertTrue(activity.isFinishing());
        assertNull(PaymentHelper.getPreferredPaymentMethod(activity));
        // The stored auth token key must be gone from the "PejSDK" preferences, not merely the
        // in-memory session.
        assertFalse(activity.getSharedPreferences("PejSDK", 0).contains("AuthApi.authToken2"));
        AccountSteps.idle();
        // Idling lets the main activity react to the logout before its login menu item is checked.
        assertEquals(View.VISIBLE, main.findViewById(R.id.loginMenuItem).getVisibility());
    }

    /** Deleting the account sends the reason as feedback, deletes the user at the backend and logs out. */
    @Test
    public void deletesAccountWithReason() throws Exception {
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        ProfileFragmentBinding profile = profileOf(activity);
        profile.deleteAccountButton.performClick();
        // The dialog is added asynchronously under the tag "delete_user", so the test waits for it
        // before fetching it.
        StubBackend.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("delete_user") != null);
        DeleteUserDialogFragment dialog = (DeleteUserDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("delete_user");
        AccountSteps.idle();
        View root = dialog.getDialog().getWindow().getDecorView();
        ((EditText) root.findViewById(R.id.reason)).setText("Moving abroad");
        // The reason is typed into the dialog's own window before delete is clicked.
        root.findViewById(R.id.delete_button).performClick();
        StubBackend.idleUntil(() -> !PejAuthService.INSTANCE.isLoggedIn());

        // A login failing with user_not_found proves the account is deleted; any other outcome
        // fails.
        try {
            AccountSteps.backendLogin(email, PASSWORD);
            throw new AssertionError("the account still exists");
        } catch (java.io.IOException gone) {
            assertTrue(gone.getMessage().contains("user_not_found"));
        }
        // The feedback sent carries the typed reason after a fixed label.
        StubBackend.idleUntil(() -> AccountSteps.feedback().toString().contains("Angiven anledning: Moving abroad"));
        StubBackend.idleUntil(activity::isFinishing);
    }

    /**
     * Joins the backend's card ids in its order with commas, for example "7,9", or "" for no
     * cards. IOException is rethrown as AssertionError because the idleUntil lambdas cannot throw
     * checked exceptions.
     */
    private static String cardIds(String token) {
        try {
            StringBuilder ids = new StringBuilder();
            // A comma goes only before ids after the first, checked by the builder's current
            // length.
            for (JsonNode card : AccountSteps.api("GET", "v1.1/users/me/cards", token, null)) ids.append(ids.length() > 0 ? "," : "").append(card.path("id").asText());
            return ids.toString();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Rows bind asynchronously, so this waits until the RecyclerView has a view holder at the
     * position, counted from the top, and returns its item view.
     */
    private static View row(ProfileFragmentBinding profile, int position) throws InterruptedException {
        StubBackend.idleUntil(() -> profile.cardList.findViewHolderForAdapterPosition(position) != null);
        return profile.cardList.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Package-visible so other tests can reach the binding of the fragment in R.id.container. A
     * non-null view model marks the profile as loaded, and the idle that follows lets the bound
     * values reach the views.
     */
    static ProfileFragmentBinding profileOf(ProfileActivity activity) throws InterruptedException {
        ProfileFragment fragment = (ProfileFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        StubBackend.idleUntil(() -> fragment.getBinding().getProfileViewModel() != null);
        AccountSteps.idle();
        return fragment.getBinding();
    }
}
