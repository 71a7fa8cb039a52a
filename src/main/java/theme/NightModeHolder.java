package theme;

import androidx.appcompat.app.AppCompatDelegate;

/** Applies the app's night mode (an AppCompatDelegate.MODE_NIGHT_* value) to every activity. */
public final class NightModeHolder {
    private NightModeHolder() {
    }

    public static void setNightMode(int mode) {
        AppCompatDelegate.setDefaultNightMode(mode);
    }
}
