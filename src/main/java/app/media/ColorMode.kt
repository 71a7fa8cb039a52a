package app.media

/**
 * The app's colour mode as stored under "color_mode". App.onCreate maps the declaration order to
 * the night mode: system, light, dark.
 */
enum class ColorMode(val value: Int) {
    SYSTEM_EVENT(0),
    LIGHT_MODE(1),
    DARK_MODE(2),
}
