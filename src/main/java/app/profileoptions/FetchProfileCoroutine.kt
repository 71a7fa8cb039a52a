/*
 * Asks notifications to fetch for selectedReason, as read at call time.
 */
package app.profileoptions

import com.torribex.live.presentation.fragments.direct.chat_request.ProfileOptionsViewModel

suspend fun ProfileOptionsViewModel.fetchProfile() {
    notifications.fetchSelected(selectedReason)
}
