package preferences

import android.content.Context
import android.content.SharedPreferences
import app.media.ColorMode

/**
 * The app's common preferences ("APP_PREFS"). App reads the colour mode from it at start, and the
 * colour-mode dialog writes it.
 */
class AppInitializer(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("APP_PREFS", Context.MODE_PRIVATE)

    /** An unknown or missing value means the system's mode. */
    fun getColorMode(): ColorMode {
        val value = preferences.getInt("color_mode", ColorMode.SYSTEM_EVENT.value)
        return ColorMode.values().firstOrNull { it.value == value } ?: ColorMode.SYSTEM_EVENT
    }

    fun getThemeMode(): ColorMode = getColorMode()

    fun getCurrentColorMode(): ColorMode = getColorMode()
}
