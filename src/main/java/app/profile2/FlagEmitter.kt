/*
 * Forwards a Boolean into the view model's followingState flow, suspending until emit returns.
 */
package app.profile2

import com.torribex.live.presentation.viewmodels.profile.other.ProfileOtherViewModel

class FlagEmitter(private val viewModel: ProfileOtherViewModel) {

    suspend fun emit(value: Boolean) {
        viewModel.followingState.emit(value)
    }
}
