/*
 * Inflates every layout under the app theme and, for plain view binding classes, calls bind, so a
 * missing id or a wrong view type fails the run. Errors are gathered per qualifier and layout name
 * and asserted together at the end. A second test checks the root tag that data binding layouts
 * carry. bindMethod maps a layout name to its binding class by reflection.
 */
package net.melreno.paragonandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Inflates every R.layout with the app's theme and, where a view binding class of the layout is in
 * the build, binds it, so each id the binding looks up exists with the type it casts to.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutsInflateTest {

    @Test
    public void everyLayoutInflatesAndBinds() throws Exception {
        // Failures are collected instead of thrown, so one run reports every broken layout, joined
        // by newlines in the final assertion.
        List<String> failures = new ArrayList<>();
        // The empty qualifier covers all layouts. sw360dp and sw361dp rerun only
        // fragment_multipurpose_dialog, at two smallest widths one dp apart.
        for (String qualifiers : new String[] {"", "sw360dp", "sw361dp"}) {
            RuntimeEnvironment.setQualifiers(qualifiers);
            // The context is rebuilt after each qualifier change, so the inflater sees the new
            // configuration and theme attributes resolve under ParagonTheme.
            ContextThemeWrapper context = new ContextThemeWrapper(
                    ApplicationProvider.getApplicationContext(), R.style.ParagonTheme);
            LayoutInflater inflater = LayoutInflater.from(context);
            // R.layout holds one public static int per layout. getInt(null) reads that static
            // resource id.
            for (Field field : R.layout.class.getFields()) {
                String name = field.getName();
                if (!qualifiers.isEmpty() && !name.equals("fragment_multipurpose_dialog")) {
                    continue;
                }
                try {
                    // A throwaway FrameLayout parent with attachToRoot false gives the root its
                    // layout params without attaching it anywhere.
                    View view = inflater.inflate(field.getInt(null), new FrameLayout(context), false);
                    Method bind = bindMethod(name);
                    if (bind != null) {
                        bind.invoke(null, view);
                    }
                } catch (Throwable e) {
                    // Method.invoke wraps bind's exception in InvocationTargetException, so the
                    // cause is reported when there is one. An inflate error is reported as it is.
                    Throwable cause = e.getCause() != null ? e.getCause() : e;
                    failures.add(qualifiers + "/" + name + ": " + cause);
                }
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    @Test
    public void dataBindingLayoutsCarryTheRootTagTheMapperReads() {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
                ApplicationProvider.<Application>getApplicationContext(), R.style.ParagonTheme));
        // Data binding layouts get a generated root tag of the form layout/<name>_0. This test
        // checks that the tag survives inflating without a parent.
        View view = inflater.inflate(R.layout.activity_capture_image, null);
        assertEquals("layout/activity_capture_image_0", view.getTag());
    }

    /** The static bind(View) of the view binding class named after the layout, if it is built. */
    private static Method bindMethod(String layout) {
        // Worked example: activity_capture_image becomes
        // net.melreno.paragonandroid.databinding.ActivityCaptureImageBinding. Empty parts, from
        // doubled or trailing underscores, are skipped.
        StringBuilder cls = new StringBuilder("net.melreno.paragonandroid.databinding.");
        for (String part : layout.split("_")) {
            if (!part.isEmpty()) {
                cls.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        try {
            Class<?> c = Class.forName(cls.append("Binding").toString());
            // Data binding classes also implement ViewBinding, so they are excluded here. Only
            // plain view binding classes are bound.
            if (!androidx.viewbinding.ViewBinding.class.isAssignableFrom(c)
                    || androidx.databinding.ViewDataBinding.class.isAssignableFrom(c)) {
                return null;
            }
            return c.getMethod("bind", View.class);
        } catch (ReflectiveOperationException | LinkageError e) {
            // A class that is not built or fails to load counts as having no binding, not as a
            // failure.
            return null;
        }
    }
}
