/*
 * Sends the given string into unblockEvents; loadProfile uses this to publish each observed share
 * text.
 */
package app.profileoptions

import com.torribex.live.presentation.fragments.direct.chat_request.ProfileOptionsViewModel

internal suspend fun ProfileOptionsViewModel.emitShareText(s: String) {
    unblockEvents.emit(s)
}
