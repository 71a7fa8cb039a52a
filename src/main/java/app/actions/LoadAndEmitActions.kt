/*
 * Asks the profile repository to change subscription state for a uuid, then emits a refresh
 * signal; a throw skips the signal.
 */
package app.actions

import com.torribex.live.presentation.viewmodels.actions.ActionsViewModel

class LoadAndEmitActions(
    private val viewModel: ActionsViewModel,
    private val actionUuid: String,
) {

    suspend operator fun invoke() {
        viewModel.profileRepository.changeSubscriptionState(actionUuid)
        viewModel.mutableRefreshEvents.emit(Unit)
    }
}
