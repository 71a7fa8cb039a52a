/*
 * Passes each muteFlow value to onBalloonCollect; collectLatest cancels unfinished handling when a
 * newer value arrives.
 */
package app.profileoptions

import kotlinx.coroutines.flow.collectLatest

internal suspend fun ProfileOptionsContext.collectBalloonEvents() {
    viewModel.muteFlow.collectLatest {
        onBalloonCollect(it)
    }
}
