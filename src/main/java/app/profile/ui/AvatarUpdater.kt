/*
 * Applies a loading flag to the profile header's avatar image through applyViewedState, as a
 * suspend callback that takes that flag.
 */
package app.profile.ui

import com.torribex.live.presentation.fragments.profile.current.ProfileFragment
import app.common.binding.applyViewedState

class AvatarUpdater(
    private val fragment: ProfileFragment
) : suspend (Boolean) -> Unit {

    override suspend fun invoke(isLoading: Boolean) {
        fragment.headerViewHolder.binding.apply {
            sivUserAvatar.applyViewedState(isLoading)
        }
    }
}
