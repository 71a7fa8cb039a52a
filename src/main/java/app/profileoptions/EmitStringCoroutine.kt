/*
 * Passes each string from collectWithError's flow on to the view model's blockEvents.
 */
package app.profileoptions

import com.torribex.live.presentation.fragments.direct.chat_request.ProfileOptionsViewModel

suspend fun ProfileOptionsViewModel.emitString(value: String) {
    blockEvents.emit(value)
}
