/*
 * Color resource IDs for the status and navigation bars, where null means keep the current color.
 */
package ui.systembars

data class SystemBarsStyle(
    val statusBarColor: Int? = null,
    val navBarColor: Int? = null
)
