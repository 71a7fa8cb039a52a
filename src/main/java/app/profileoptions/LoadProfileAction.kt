/*
 * Observes the navigator for the current selectedReason, drops empty strings and forwards each
 * remaining one to emitShareText, which publishes it on unblockEvents.
 */
package app.profileoptions

import com.torribex.live.presentation.fragments.direct.chat_request.ProfileOptionsViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach

suspend fun ProfileOptionsViewModel.loadProfile() {

    // collect() drives the whole chain, so this call suspends for as long as the wrapped flow
    // keeps running.
    catchError(
        navigator.observe(selectedReason).filter { it.isNotEmpty() }
            .onEach {
                emitShareText(it)
            }
    ).collect()
}
