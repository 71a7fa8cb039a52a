/*
 * A SettingsEvent holding a day count, which DeleteTimeoutLoader fills from daysDeleting30.
 */
package app.settings.actions

public data class ToDeleteCounter(
    public val daysDeletionAllowed: Int
) : SettingsEvent()
