/*
 * Loads complaint reasons from analytics and emits them into reasonsState.
 */
package app.profileoptions

import com.torribex.live.presentation.fragments.direct.chat_request.ProfileOptionsViewModel

suspend fun ProfileOptionsViewModel.loadList() {
    reasonsState.emit(analytics.getComplaintReasons())
}
