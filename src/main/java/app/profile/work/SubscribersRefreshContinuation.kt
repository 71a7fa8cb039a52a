/*
 * Emits NoOpAction into subscribersEvents and nothing more.
 */
package app.profile.work

import com.torribex.live.presentation.viewmodels.profile.SubscribersViewModel

suspend fun refreshSubscribers(viewModel: SubscribersViewModel) = viewModel
    .subscribersEvents.emit(NoOpAction)
