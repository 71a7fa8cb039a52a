/*
 * Sets the unseen-actions state to the repository's answer when the account is logged in, and to
 * false otherwise, without querying the repository.
 */
package app.continuation

import com.torribex.live.presentation.viewmodels.GeneralViewModel

internal class LoadStateCoroutine(private val viewModel: GeneralViewModel) {
    suspend fun run() {
        val stateRaw = viewModel.unseenActionsState

        val state = viewModel

        val manager = state.accountProvider
        if(manager.isLoggedIn) {
            val hasActions = (state.actionsRepository.hasUnseenActions())
            stateRaw.value = hasActions

        } else {
            stateRaw.value = false
        }
        
    }

}
