/*
 * Emits a ToProfile event carrying the given uuid on the view model's events stream.
 */
package app.settings.actions

import com.torribex.live.presentation.viewmodels.settings.BlacklistViewModel

suspend fun blockUser(viewModel: BlacklistViewModel, uuid: String) {
    with(viewModel) {
        events.emit(ToProfile(uuid))
    }
}
