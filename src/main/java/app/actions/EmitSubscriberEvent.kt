/*
 * Emits a SubscriberUuidEvent built from the given subscriber uuid on the actions view model's
 * event flow.
 */
package app.actions

import com.torribex.live.presentation.viewmodels.actions.ActionsViewModel

class EmitSubscriberEvent(
    private val viewModel: ActionsViewModel,
    private val subscriberUuid: String,
) {

    suspend operator fun invoke() {
        viewModel.mutableEvents.emit(
            SubscriberUuidEvent(
                subsriberUuid = this.subscriberUuid,
            ),
        )
    }
}
