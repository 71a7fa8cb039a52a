/*
 * Toggles the subscription to the viewed profile, starting from the current subscribe state. Which
 * repository is called and which side effects follow both depend on that state. The last value
 * replayed by subscribeStateFlow2 decides the branch, and the new state returned by
 * changeSubscriptionState is emitted into _subscribeStateEvents.
 */
package app.profile2

import app.profile.other.ProfileHeaderItem
import com.torribex.live.domain.models.SubscribeState
import com.torribex.live.presentation.viewmodels.profile.other.ProfileOtherViewModel

class SubscribeStateCollector(private val viewModel: ProfileOtherViewModel) {

    suspend fun collect() {
        val subscribeStateEvents = viewModel._subscribeStateEvents
        // replayCache.first() throws NoSuchElementException if nothing has been emitted yet.
        when (viewModel.subscribeStateFlow2.replayCache.first()) {
            SubscribeState.Subscribed -> {
                // Lowers the subscriber count before the unsubscribe request is made.
                viewModel.updateSubscribersCount(-1)

                val result =
                    viewModel.profileRepository.changeSubscriptionState(viewModel.profileUuid)
                subscribeStateEvents.emit(result)

                // Public profiles stop here. Private ones also lose access to stories.
                if (viewModel.profileInfoState.value?.profileInfo?.isPrivate != true) {
                    return
                }

                viewModel.toastEvents.emit(listOf(ProfileHeaderItem))
                // Turning requestSentState off switches the base view model's story flows to empty
                // and null.
                viewModel.requestSentState.emit(false)
                viewModel.subscribeStateSource.emit(false)
            }
            SubscribeState.RequestSent -> {
                val subscribeState =
                    viewModel.profileRepository.changeSubscriptionState(viewModel.profileUuid)
                subscribeStateEvents.emit(subscribeState)
            }
            SubscribeState.SubscribedToUs -> {
                val subscribeState =
                    viewModel.dataSource.changeSubscriptionState(viewModel.profileUuid)
                // The count is raised only when the change actually ends in Subscribed.
                if (subscribeState == SubscribeState.Subscribed) {
                    viewModel.updateSubscribersCount(1)
                }
                with(viewModel) { subscribeStateEvents.emitScoped(subscribeState) }
            }
            SubscribeState.Unsubscribed -> {
                val subscribeState =
                    viewModel.dataSource.changeSubscriptionState(viewModel.profileUuid)
                with(viewModel) { subscribeStateEvents.emitScoped(subscribeState) }
                // A RequestSent result means the subscription is still pending, so stories stay
                // gated and the count is left unchanged.
                if (subscribeState == SubscribeState.RequestSent) {
                    with(viewModel) { requestSentState.emitScoped(false) }
                } else {
                    viewModel.updateSubscribersCount(1)
                }
            }
            else -> return
        }
    }
}
