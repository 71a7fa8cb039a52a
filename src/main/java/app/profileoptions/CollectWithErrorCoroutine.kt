package app.profileoptions

import Mc.i0_2
import app.flow.FlowCollectAction
import com.torribex.live.presentation.fragments.direct.chat_request.ProfileOptionsViewModel

/**
 * Collects the flow opened for the selected reason, passing its values to emitString
 * under the view model's error handling.
 */
suspend fun ProfileOptionsViewModel.collectWithError() {
    // navigator.openChat runs once per call, with selectedReason as read at that moment.
    i0_2.p(
        catchError(
            FlowCollectAction(
            NewMessageEvent(navigator.openChat(selectedReason), 0), this::emitString, 1
        ))
    )
}
