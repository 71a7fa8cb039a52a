package app.coroutine

import kotlinx.coroutines.flow.first

/**
 * Hands a frozen copy of the latest preferences to the owner.
 */
internal suspend fun copyPreferences(owner: PreferenceStore) {
    val preferenceStore = owner.store
    // Suspends until the store emits once; only that first snapshot is copied and handed over.
    val preferences = preferenceStore.data.first()
    preferences.toPreferences()
        .also { newPreferences -> owner.updatePreferences(newPreferences) }
}
