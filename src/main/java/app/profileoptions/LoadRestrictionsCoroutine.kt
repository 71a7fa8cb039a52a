/*
 * Fetches the given user's restrictions from the chat data source, then emits them on
 * dismissEvents.
 */
package app.profileoptions

import com.torribex.live.presentation.fragments.direct.chat_request.ProfileOptionsViewModel

suspend fun ProfileOptionsViewModel.loadRestrictions(userId: String) {
    val restrictions = chatRepository.dataSource.getUserRestrictions(
        userId
    )
    dismissEvents.emit(restrictions)
}
