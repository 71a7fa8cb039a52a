package app.media

import com.torribex.live.R

/**
 * The app's colour mode as stored under "color_mode". App.onCreate maps the declaration order to
 * the night mode: system, light, dark.
 */
enum class ColorMode(val value: Int, val titleId: Int) {
    SYSTEM_EVENT(0, R.string.label_change_color_mode_system),
    LIGHT_MODE(1, R.string.label_change_color_mode_light),
    DARK_MODE(2, R.string.label_change_color_mode_dark),
}
