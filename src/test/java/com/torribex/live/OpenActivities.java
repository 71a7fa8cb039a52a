package com.torribex.live;

import com.torribex.live.data.database.AppDatabase;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts activities for a test and destroys them when it ends. An activity left alive outlives its
 * test: its windows keep the main looper's sync-barrier tokens of that test, and Robolectric wipes
 * the queue and restarts the tokens for the next test, so a later test that reaches the old windows
 * (a loader dismissed in onDestroyView) removes a barrier it never posted.
 */
public final class OpenActivities extends ExternalResource {
    private static final List<ActivityController<?>> started = new ArrayList<>();

    /**
     * Like Robolectric.buildActivity(type).setup().get(), destroyed when the test ends: a later launch
     * of the program (see {@link #markLaunched}).
     */
    public static <T extends Activity> T setup(Class<T> type) {
        markLaunched();
        return firstLaunch(type);
    }

    /** The program's first launch on the device: signed out, it opens the start screen. */
    public static <T extends Activity> T firstLaunch(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        started.add(controller);
        return controller.get();
    }

    /**
     * Marks the program as launched before (GeneralViewModel's IS_NOT_INITIAL_LAUNCH), as every start
     * after the first on a device is: signed out, the program then opens the login screen. The
     * notification permission, which a later launch asks for, is granted, so that request opens no
     * screen of its own.
     */
    public static void markLaunched() {
        RuntimeEnvironment.getApplication().getSharedPreferences("APP_PREFS", 0).edit()
                .putBoolean("IS_NOT_INITIAL_LAUNCH", true).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    @Override
    protected void after() {
        List<ActivityController<?>> controllers = new ArrayList<>(started);
        started.clear();
        // messages the test's last step posted (a dialog's show listener) run while their screens stand
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = controllers.size() - 1; i >= 0; i--) {
            controllers.get(i).close();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The app's database is a static singleton that outlives the test's application: each test
        // starts from an empty one, so no rows (feed keys, posts) of an earlier test show in the next.
        if (AppDatabase.instance != null) AppDatabase.instance.close();
        AppDatabase.instance = null;
    }
}
