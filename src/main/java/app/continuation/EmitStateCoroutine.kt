/*
 * Sends the given action into the view model's UI event stream, suspending until emit returns.
 */
package app.continuation

import com.torribex.live.presentation.viewmodels.GeneralViewModel

internal class EmitStateCoroutine(private val viewModel: GeneralViewModel, private val action: PrivacyPolicyEventMapping) {
    suspend fun run() {
        viewModel.uiEvents.emit(action)
    }

}
