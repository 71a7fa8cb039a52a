/*
 * Registers an account on a local stub server, signs in through the login screen and walks from
 * the profile tab to the settings list, where a row opens the theme or the language bottom sheet.
 * Each test checks the preselected radio button, taps another one and asserts where the choice
 * landed: shared preferences, AppCompatDelegate's night mode or its app locales. Each test also
 * asserts that navigation left the sheet. The base_url property and AppCompatDelegate's state are
 * process-wide, so start prepares them before the activity exists and stopServer restores them
 * after each test.
 */
package com.torribex.live.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import androidx.recyclerview.widget.RecyclerView;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import com.torribex.live.OpenActivities;
import java.lang.reflect.Field;
import java.util.Collection;
import com.torribex.live.R;
import com.torribex.live.presentation.activities.GeneralActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stubs.server.StubServer;

/** The settings' theme and language rows open their bottom sheets: the current choice is checked, a new one is applied and the sheet closes. */
@RunWith(RobolectricTestRunner.class)
public class AppearanceDialogsTest {
    @Rule public final OpenActivities activities = new OpenActivities();
    /**
     * Adapter positions in the settings RecyclerView; open scrolls to them before asking for their
     * view holder.
     */
    private static final int THEME_ROW = 11;
    private static final int LANGUAGE_ROW = 12;
    private StubServer server;
    private GeneralActivity activity;
    private NavController nav;

    @Before
    public void start() throws Exception {
        // Activities that earlier tests left open would be recreated by a night-mode or locale change.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        // The field is static, so it is read with a null receiver; setAccessible lets reflection
        // read it whatever its declared access.
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
        // Every request here, and the base_url the app is given, uses the address the started
        // server reports rather than a fixed one.
        server = StubServer.start(0);
        System.setProperty("base_url", server.baseUrl());
        // Registration takes three calls in this order: ask for a code for the address, confirm it
        // with the code the stub exposes at __stub/last-code, then create the account whose
        // credentials open types in.
        post("auth/registration/email", "{\"email\":\"anna@example.org\"}");
        String code = read((HttpURLConnection) new URL(server.baseUrl() + "__stub/last-code?email=anna@example.org").openConnection());
        // The code goes into the JSON unquoted, as a number, so surrounding whitespace in the
        // response is trimmed first.
        post("auth/registration/email/code", "{\"email\":\"anna@example.org\",\"code\":" + code.trim() + "}");
        post("auth/register", "{\"login\":\"anna\",\"email\":\"anna@example.org\",\"password\":\"pass-1\"}");
        activity = OpenActivities.setup(GeneralActivity.class);
        idle();
        nav = ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.navHostFragment)).getNavController();
    }

    @After
    public void stopServer() {
        // Night mode and application locales are static in AppCompatDelegate; without these resets
        // the next test would start dark or in kk, and its checked-button assertions would fail.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        AppCompatDelegate.setApplicationLocales(androidx.core.os.LocaleListCompat.getEmptyLocaleList());
        server.stop();
        System.clearProperty("base_url");
    }

    @Test
    public void darkModeIsStoredAndApplied() throws Exception {
        Dialog sheet = open(THEME_ROW, R.id.changeColorModeDialog);
        assertTrue(((RadioButton) sheet.findViewById(R.id.change_color_mode_system)).isChecked());

        sheet.findViewById(R.id.change_color_mode_dark).performClick();
        idle();
        // The -1 default makes a missing color_mode key fail the check instead of passing; 2 is
        // what the test expects after the dark button.
        assertEquals(2, activity.getSharedPreferences("APP_PREFS", Context.MODE_PRIVATE).getInt("color_mode", -1));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertTrue(nav.getCurrentDestination().getId() != R.id.changeColorModeDialog);
        // Started again, the app draws its screens on the dark theme's background (its texts are light).
        GeneralActivity dark = OpenActivities.setup(GeneralActivity.class);
        idle();
        // The content frame's first child is the root of the activity's own layout; its background
        // must be a ColorDrawable or the cast throws.
        View screen = ((ViewGroup) dark.findViewById(android.R.id.content)).getChildAt(0);
        // Color.luminance is 0 for black and 1 for white, so a value below 0.5 means a dark
        // background.
        assertTrue(Color.luminance(((ColorDrawable) screen.getBackground()).getColor()) < 0.5f);
    }

    @Test
    public void aChosenLanguageBecomesTheAppLocale() throws Exception {
        Dialog sheet = open(LANGUAGE_ROW, R.id.changeAppLanguageDialog);
        // No app locale is set at the start (stopServer clears it), so the device button is the
        // one expected to be checked.
        assertTrue(((RadioButton) sheet.findViewById(R.id.byDeviceButton)).isChecked());

        sheet.findViewById(R.id.kkButton).performClick();
        idle();
        // toLanguageTags joins all tags with commas, so an exact "kk" also shows that only one
        // locale is set.
        assertEquals("kk", AppCompatDelegate.getApplicationLocales().toLanguageTags());
        assertTrue(nav.getCurrentDestination().getId() != R.id.changeAppLanguageDialog);
    }

    /** Signed in, the profile tab's settings button opens the list, whose row opens the sheet. */
    private Dialog open(int row, int destination) throws Exception {
        ((EditText) activity.findViewById(R.id.etLogin)).setText("anna@example.org");
        ((EditText) activity.findViewById(R.id.etPassword)).setText("pass-1");
        // Sign-in waits on the server, so the wait below polls until navigation reaches the
        // dialogs list.
        activity.findViewById(R.id.btnEnter).performClick();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.dialogsFragment);
        activity.findViewById(R.id.profileFragment).performClick();
        idle();
        activity.findViewById(R.id.thirdButton).performClick();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.settingsFragment);
        idle();
        RecyclerView list = activity.findViewById(R.id.settingsRecycler);
        // findViewHolderForAdapterPosition returns null for rows not laid out, so the list is
        // scrolled to the row and the looper idled to run the layout first.
        list.scrollToPosition(row);
        idle();
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        idle();
        assertEquals(destination, nav.getCurrentDestination().getId());
        // ShadowDialog reports the most recently shown dialog, which here is the sheet the row
        // opened.
        return ShadowDialog.getLatestDialog();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 400 rounds of a 25 ms sleep, about 10 s, then one final check that fails with
        // "timed out".
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private void post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response completes the request; getInputStream throws on an error status, so
        // a failed setup call fails the test.
        read(c);
    }

    private static String read(HttpURLConnection c) throws Exception {
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void idle() {
        // Robolectric keeps the main looper paused; idle runs every task queued on it up to the
        // current clock time.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
