package app.profileoptions

import app.flow.FlowCollectAction
import com.torribex.live.presentation.fragments.direct.chat_request.ProfileOptionsViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter

/**
 * Collects the flow opened for the selected reason, passing its values to emitString
 * under the view model's error handling.
 */
suspend fun ProfileOptionsViewModel.collectWithError() {
    // The profile's link is fetched once per call, with selectedReason as read at that moment.
        catchError(
            FlowCollectAction(
            navigator.observe(selectedReason).filter { it.isNotEmpty() }, this::emitString, 1
        )).collect()
}
