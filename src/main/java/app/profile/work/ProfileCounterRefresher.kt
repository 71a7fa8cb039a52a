/*
 * Asks the profile model's stories handler to refresh; nothing is emitted or returned.
 */
package app.profile.work

import com.torribex.live.presentation.viewmodels.profile.ProfileViewModel

internal class ProfileCounterRefresher(private val model: ProfileViewModel) {
    suspend fun run() {
        model.storiesHandler.refresh()
    }
}
