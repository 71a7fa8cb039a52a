/*
 * Applies one key change to a MutablePreferences and passes the edited object to the owner.
 */
package app.coroutine

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

internal suspend fun editPreference(
    mutablePreferences: MutablePreferences,
    value: Any?,
    key: Preferences.Key<Any>,
    owner: PreferenceStore
) {
    // A null value removes the key instead of storing null.
    if (value == null) {
        mutablePreferences.remove(key)
    } else {
        mutablePreferences[key] = value
    }
    owner.updatePreferences(mutablePreferences)
}
