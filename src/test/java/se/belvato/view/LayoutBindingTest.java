/*
 * Smoke tests that inflate each layout reached two ways. The first takes the layout ids listed in
 * two data-binding mappers; the second finds plain view-binding classes among the compiled
 * classes. Each inflation gets a new themed FragmentActivity. Failures are collected rather than
 * thrown, and one assertion reports them all at once.
 */
package se.belvato.view;

import static org.junit.Assert.assertEquals;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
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
        // The app theme is applied so that theme attributes used by layouts resolve as they would
        // in the app.
        activity.setTheme(R.style.AppTheme);
        return activity;
    }

    /** mapBindings finds every view that the Impl's slots and ids name, of the type that the binding declares. */
    @Test
    public void dataBindingsFindTheirViews() throws Exception {
        List<String> failures = new ArrayList<>();
        // Covers both the app module's mapper and the services module's mapper.
        for (Class<?> mapper : new Class<?>[] {se.evvinor.pej.DataBinderMapperImpl.class,
                se.belvato.services.DataBinderMapperImpl.class}) {
            // The private static SparseIntArray whose keys are layout resource ids, read by
            // reflection.
            Field field = mapper.getDeclaredField("INTERNAL_LAYOUT_ID_LOOKUP");
            field.setAccessible(true);
            SparseIntArray layouts = (SparseIntArray) field.get(null);
            for (int i = 0; i < layouts.size(); i++) {
                int layout = layouts.keyAt(i);
                FragmentActivity host = host();
                try {
                    // attachToParent is false; the FrameLayout only supplies layout params for the
                    // root.
                    DataBindingUtil.inflate(host.getLayoutInflater(), layout, new FrameLayout(host), false);
                } catch (RuntimeException e) {
                    // Walks to the root cause, since the exception that surfaces is often a
                    // wrapper around the real inflation error.
                    Throwable cause = e;
                    while (cause.getCause() != null) {
                        cause = cause.getCause();
                    }
                    failures.add(host.getResources().getResourceEntryName(layout) + ": " + cause);
                }
            }
        }
        // The list of failures is the assertion's message, so every broken layout is named.
        assertEquals(failures.toString(), 0, failures.size());
    }

    @Test
    public void viewBindingsFindTheirViews() throws Exception {
        List<String> failures = new ArrayList<>();
        for (String pkg : new String[] {"se.evvinor.pej.databinding", "se.belvato.services.databinding"}) {
            // The class files are listed from target/classes, relative to the working directory,
            // so the classes must already be compiled there.
            for (String file : new File("target/classes/" + pkg.replace('.', '/')).list()) {
                Class<?> type = Class.forName(pkg + "." + file.replace(".class", ""));
                // Keeps only ViewBinding classes and skips data bindings, which the first test
                // covers; helper classes such as BR are dropped here too.
                if (!ViewBinding.class.isAssignableFrom(type) || ViewDataBinding.class.isAssignableFrom(type)) {
                    continue;
                }
                FragmentActivity host = host();
                try {
                    // Generated view bindings have a static inflate(LayoutInflater, ViewGroup,
                    // boolean), which is called reflectively with attachToParent false.
                    type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                            .invoke(null, host.getLayoutInflater(), new FrameLayout(host), false);
                } catch (ReflectiveOperationException e) {
                    // For an InvocationTargetException the cause is what inflate threw; for a
                    // missing method the cause is null.
                    failures.add(type.getSimpleName() + ": " + e.getCause());
                }
            }
        }
        assertEquals(failures.toString(), 0, failures.size());
    }
}
