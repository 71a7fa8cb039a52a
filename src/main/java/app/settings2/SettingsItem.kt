package app.settings2

import app.adapters.DiffComparable

/**
 * A row of the settings list: diffable, with the payload for a partial rebind.
 */
interface SettingsItem : DiffComparable {
    fun getChangePayload(diff: Any): Any?
}
