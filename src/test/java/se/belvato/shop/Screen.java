package se.belvato.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import se.belvato.StubBackend;

/** Test support for the ordering jobs: opening a shop, finding views by their text, tapping them. */
public final class Screen {
    private Screen() {
    }

    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    /** Starts the activity with the intent; closeAll ends it. */
    public static <T extends Activity> ActivityController<T> launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        OPEN.add(controller);
        return controller;
    }

    /**
     * Destroys the activities that launch started, so that their subscriptions end with the test, and runs what they
     * left on the main looper. Robolectric drops a test's queued main-looper work, which would leave a shared stream
     * that is still subscribed without the first value the stand-ins posted to it.
     */
    public static void closeAll() {
        for (ActivityController<?> controller : OPEN) controller.close();
        OPEN.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts ShopActivity as the shop lists do, with the shop's id. */
    public static ShopActivity open(long shopId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class).putExtra("shop_id", shopId);
        return launch(ShopActivity.class, intent).get();
    }

    /** Opens the shop, chooses the place by its name and waits for the menu. */
    public static ShopActivity menu(long shopId, String place) throws Exception {
        ShopActivity a = open(shopId);
        tap(root(a), place);
        StubBackend.idleUntil(() -> a.primaryNavFragment() instanceof ShopFragment);
        return a;
    }

    public static View root(FragmentActivity a) {
        return a.getWindow().getDecorView();
    }

    /** The window of the shown dialog fragment of the class, also one that the navigation shows. */
    public static View dialog(FragmentActivity a, Class<? extends DialogFragment> type) throws Exception {
        StubBackend.idleUntil(() -> shown(a.getSupportFragmentManager(), type) != null);
        return shown(a.getSupportFragmentManager(), type).getDialog().getWindow().getDecorView();
    }

    private static DialogFragment shown(FragmentManager fm, Class<? extends DialogFragment> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) return (DialogFragment) f;
            DialogFragment inner = shown(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /** The shown view whose text is exactly the given one, or null. */
    public static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits for the text to show under root. */
    public static void await(View root, String text) throws Exception {
        StubBackend.idleUntil(() -> find(root, text) != null);
    }

    /** Waits for the text and clicks it, or the clickable view that holds it. */
    public static void tap(View root, String text) throws Exception {
        await(root, text);
        View v = find(root, text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
    }

    /** Lets the app settle for about the given real time. */
    public static void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        StubBackend.idleUntil(() -> System.currentTimeMillis() > end);
    }
}
