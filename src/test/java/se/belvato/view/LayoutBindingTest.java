package se.belvato.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.navigation.NavGraph;
import androidx.navigation.NavInflater;
import androidx.navigation.NavigatorProvider;
import androidx.navigation.fragment.DialogFragmentNavigator;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.NavGraphNavigator;
import androidx.viewbinding.ViewBinding;
import androidx.fragment.app.FragmentActivity;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import se.belvato.StubBackend;
import se.evvinor.pej.R;

/** Every layout inflates through its binding class. */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    @BeforeClass
    public static void backend() throws Exception {
        StubBackend.start();
    }

    /** A fresh fragment host for each layout: layouts that hold fragments inflate there, as in the app. */
    private static FragmentActivity host() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).create().get();
        activity.setTheme(R.style.AppTheme);
        return activity;
    }

    /** mapBindings finds every view that the Impl's slots and ids name, of the type that the binding declares. */
    @Test
    public void dataBindingsFindTheirViews() throws Exception {
        List<String> failures = new ArrayList<>();
        int count = 0;
        for (Class<?> mapper : new Class<?>[] {se.evvinor.pej.DataBinderMapperImpl.class,
                se.belvato.services.DataBinderMapperImpl.class}) {
            Field field = mapper.getDeclaredField("INTERNAL_LAYOUT_ID_LOOKUP");
            field.setAccessible(true);
            SparseIntArray layouts = (SparseIntArray) field.get(null);
            for (int i = 0; i < layouts.size(); i++, count++) {
                int layout = layouts.keyAt(i);
                FragmentActivity host = host();
                try {
                    DataBindingUtil.inflate(host.getLayoutInflater(), layout, new FrameLayout(host), false);
                } catch (RuntimeException e) {
                    Throwable cause = e;
                    while (cause.getCause() != null) {
                        cause = cause.getCause();
                    }
                    failures.add(host.getResources().getResourceEntryName(layout) + ": " + cause);
                }
            }
        }
        assertEquals(failures.toString(), 0, failures.size());
        assertEquals(71, count);
    }

    @Test
    public void viewBindingsFindTheirViews() throws Exception {
        List<String> failures = new ArrayList<>();
        int count = 0;
        for (String pkg : new String[] {"se.evvinor.pej.databinding", "se.belvato.services.databinding"}) {
            for (String file : new File("target/classes/" + pkg.replace('.', '/')).list()) {
                Class<?> type = Class.forName(pkg + "." + file.replace(".class", ""));
                if (!ViewBinding.class.isAssignableFrom(type) || ViewDataBinding.class.isAssignableFrom(type)) {
                    continue;
                }
                count++;
                FragmentActivity host = host();
                try {
                    type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                            .invoke(null, host.getLayoutInflater(), new FrameLayout(host), false);
                } catch (ReflectiveOperationException e) {
                    failures.add(type.getSimpleName() + ": " + e.getCause());
                }
            }
        }
        assertEquals(failures.toString(), 0, failures.size());
        assertTrue(count >= 45);
    }

    @Test
    public void navigationGraphsStartWhereTheAppExpects() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NavigatorProvider provider = new NavigatorProvider();
        provider.addNavigator(new NavGraphNavigator(provider));
        provider.addNavigator(new FragmentNavigator(activity, activity.getSupportFragmentManager(), 1));
        provider.addNavigator(new DialogFragmentNavigator(activity, activity.getSupportFragmentManager()));
        NavInflater navInflater = new NavInflater(activity, provider);

        NavGraph main = navInflater.inflate(R.navigation.main_nav_graph);
        assertEquals(R.id.place_fragment, main.getStartDestination());
        assertTrue(main.findNode(R.id.timeRequestedDialogFragment) != null);
        NavGraph memberCards = navInflater.inflate(R.navigation.mem_card_nav_graph);
        assertEquals(R.id.memberCardFragment, memberCards.getStartDestination());
    }
}
