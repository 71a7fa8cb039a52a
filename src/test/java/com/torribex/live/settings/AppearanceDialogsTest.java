package com.torribex.live.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.RadioButton;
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

/** The theme and language bottom sheets: the current choice is checked, a new one is applied and the sheet closes. */
@RunWith(RobolectricTestRunner.class)
public class AppearanceDialogsTest {
    @Rule public final OpenActivities activities = new OpenActivities();
    private StubServer server;
    private GeneralActivity activity;
    private NavController nav;

    @Before
    public void start() throws Exception {
        // Activities that earlier tests left open would be recreated by a night-mode or locale change.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
        server = StubServer.start(0);
        System.setProperty("base_url", server.baseUrl());
        activity = OpenActivities.setup(GeneralActivity.class);
        idle();
        nav = ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.navHostFragment)).getNavController();
    }

    @After
    public void stopServer() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        AppCompatDelegate.setApplicationLocales(androidx.core.os.LocaleListCompat.getEmptyLocaleList());
        server.stop();
        System.clearProperty("base_url");
    }

    @Test
    public void darkModeIsStoredAndApplied() {
        Dialog sheet = open(R.id.toChangeColorMode, R.id.changeColorModeDialog);
        assertTrue(((RadioButton) sheet.findViewById(R.id.change_color_mode_system)).isChecked());

        sheet.findViewById(R.id.change_color_mode_dark).performClick();
        idle();
        assertEquals(2, activity.getSharedPreferences("APP_PREFS", Context.MODE_PRIVATE).getInt("color_mode", -1));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertTrue(nav.getCurrentDestination().getId() != R.id.changeColorModeDialog);
    }

    @Test
    public void aChosenLanguageBecomesTheAppLocale() {
        Dialog sheet = open(R.id.toChangeAppLanguage, R.id.changeAppLanguageDialog);
        assertTrue(((RadioButton) sheet.findViewById(R.id.byDeviceButton)).isChecked());

        sheet.findViewById(R.id.kkButton).performClick();
        idle();
        assertEquals("kk", AppCompatDelegate.getApplicationLocales().toLanguageTags());
        assertTrue(nav.getCurrentDestination().getId() != R.id.changeAppLanguageDialog);
    }

    private Dialog open(int action, int destination) {
        nav.navigate(action);
        idle();
        assertEquals(destination, nav.getCurrentDestination().getId());
        return ShadowDialog.getLatestDialog();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
