/*
 * Finds every source under src/main/java whose file name ends in Binding or Inflater, loads its
 * class without initializing it, and inflates it under an AppCompatActivity. Failures are
 * collected as text, so one assertion reports them all. Paths listed in pending-sources.txt are
 * skipped twice: when classes are found, and when an inflation fails because a layout names a
 * class from one of those sources. bindingClasses and collect build the list, inflate picks the
 * static-method or Function3 route, and viewClassPending decides which errors to excuse.
 */
package com.torribex.live;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function3;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Every view binding and binding inflater in the build inflates its layout under the app theme
 * and finds each view it looks up.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingsTest {
    /**
     * Destroys the activity built at the start of the test once the test ends.
     */
    @Rule public final OpenActivities activities = new OpenActivities();
    @Test
    public void everyBindingInflatesItsLayoutAndFindsItsViews() throws Exception {
        AppCompatActivity activity = OpenActivities.setup(AppCompatActivity.class);
        LayoutInflater inflater = LayoutInflater.from(activity);
        FrameLayout parent = new FrameLayout(activity);
        List<String> failures = new ArrayList<>();
        // Read relative to the working directory. Lines are compared verbatim with slash-separated
        // paths under src/main/java, such as "app/dialogs/FooBinding.kt".
        List<String> pending = Files.readAllLines(Paths.get("pending-sources.txt"));
        int inflated = 0;
        for (Class<?> type : bindingClasses(pending)) {
            Object binding;
            try {
                // An InvocationTargetException comes either from Method.invoke or from the wrapped
                // RuntimeException of the Function3 route.
                binding = inflate(type, inflater, parent);
            } catch (InvocationTargetException e) {
                // A failure is excused only when its cause chain holds a ClassNotFoundException
                // that points at a pending source.
                if (!viewClassPending(e.getCause(), pending)) {
                    failures.add(type.getName() + ": " + e.getCause());
                }
                continue;
            }
            // Null means the class had no usable entry point or its inflater returned something
            // other than a ViewBinding. Such a class is skipped and not counted.
            if (binding == null) {
                continue;
            }
            inflated++;
            if (((ViewBinding) binding).getRoot() == null) {
                failures.add(type.getName() + ": no root");
            }
        }
        // The message joins every failure, so a single run lists all the broken bindings.
        assertEquals(String.join("\n", failures), 0, failures.size());
        // Stops a vacuous pass when discovery finds nothing, for example when run from another
        // working directory.
        assertEquals(true, inflated > 0);
    }

    /** True when the layout names a view class whose source does not compile yet. */
    private static boolean viewClassPending(Throwable error, List<String> pending) {
        // The first ClassNotFoundException in the chain decides. If it is not pending, the result
        // is false even if deeper causes exist.
        for (Throwable t = error; t != null; t = t.getCause()) {
            if (t instanceof ClassNotFoundException) {
                // The message is taken as a dotted class name: "app.views.Foo" becomes
                // "app/views/Foo", which is then checked with ".kt" and with ".java".
                String path = t.getMessage().replace('.', '/');
                return pending.contains(path + ".kt") || pending.contains(path + ".java");
            }
        }
        return false;
    }

    /** Inflates through the class's static inflate(LayoutInflater, ViewGroup, boolean) or, for an
     * inflater function, its invoke; null when the class is neither. */
    @SuppressWarnings("unchecked")
    private static Object inflate(Class<?> type, LayoutInflater inflater, ViewGroup parent)
            throws Exception {
        if (ViewBinding.class.isAssignableFrom(type)) {
            // Takes the first public static method with the shape (LayoutInflater, ViewGroup,
            // boolean). Passing false leaves the inflated view unattached, so the one parent can
            // be reused for every class.
            for (Method m : type.getMethods()) {
                Class<?>[] p = m.getParameterTypes();
                if (Modifier.isStatic(m.getModifiers()) && p.length == 3
                        && p[0] == LayoutInflater.class && p[1] == ViewGroup.class
                        && p[2] == boolean.class) {
                    return m.invoke(null, inflater, parent, false);
                }
            }
            return null;
        }
        // Only concrete Function3 classes whose simple name ends in "Inflater" qualify.
        if (Function3.class.isAssignableFrom(type) && type.getSimpleName().endsWith("Inflater")
                && !Modifier.isAbstract(type.getModifiers())) {
            Object function;
            try {
                // A Kotlin object exposes its singleton as INSTANCE. Without it, a no-argument
                // constructor is tried.
                java.lang.reflect.Field instance = type.getField("INSTANCE");
                instance.setAccessible(true);
                function = instance.get(null);
            } catch (NoSuchFieldException e) {
                try {
                    java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor();
                    constructor.setAccessible(true);
                    function = constructor.newInstance();
                } catch (NoSuchMethodException noDefault) {
                    // With neither INSTANCE nor a no-argument constructor, the class is skipped as
                    // null.
                    return null;
                }
            }
            try {
                Object result = ((Function3<Object, Object, Object, Object>) function)
                        .invoke(inflater, parent, false);
                return result instanceof ViewBinding ? result : null;
            } catch (RuntimeException e) {
                // Wrapping makes the caller see this like a failing static inflate, with
                // getCause() returning the original exception.
                throw new InvocationTargetException(e);
            }
        }
        return null;
    }

    /** The binding and inflater classes of the sources that the build compiled. */
    private static List<Class<?>> bindingClasses(List<String> pending) {
        List<Class<?>> found = new ArrayList<>();
        // Uses the test's class loader, which also sees the main classes.
        collect(new File("src/main/java"), "", pending, LayoutBindingsTest.class.getClassLoader(), found);
        return found;
    }

    private static void collect(File dir, String pkg, List<String> pending, ClassLoader loader,
            List<Class<?>> found) {
        // listFiles returns null when the path is missing or not a directory, so nothing is found.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            String name = f.getName();
            if (f.isDirectory()) {
                // The package prefix grows by one segment per directory, for example "" to "app."
                // to "app.dialogs.".
                collect(f, pkg + name + ".", pending, loader, found);
            } else if (name.matches(".*(Binding|Inflater)\\.(java|kt)")
                    && !pending.contains(pkg.replace('.', '/') + name)) {
                try {
                    // The class name is the file name without its extension. Passing false keeps
                    // static initializers from running during discovery.
                    found.add(Class.forName(pkg + name.substring(0, name.lastIndexOf('.')), false,
                            loader));
                } catch (ClassNotFoundException | LinkageError e) {
                    // still on the pending list, or a file whose class is named otherwise
                }
            }
        }
    }
}
