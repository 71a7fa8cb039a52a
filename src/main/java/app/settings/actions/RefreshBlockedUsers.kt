/*
 * Emits BlockedUsersEvent.Refresh on the privacy view model's navigationEvents; nothing is fetched
 * here.
 */
package app.settings.actions

import com.torribex.live.presentation.viewmodels.settings.PrivacyViewModel

suspend fun refreshBlockedUsers(viewModel: PrivacyViewModel) {
    with(viewModel) {
        navigationEvents.emit(BlockedUsersEvent.Refresh)
    }
}
