package com.torribex.live.presentation.fragments.unathorized.profile

import ui.adapters.AdapterDelegate
import app.nav.unauthorized.UnauthProfileFragmentHolder as UnathorizedProfileDeferredHelper
import app.profile.other.ProfileHeaderDelegate
import app.profile2.PostAction
import app.profile2.UnauthorizedProfileEvent
import app.nav.unauthorized.ToProfilePostsDirections
import app.nav.unauthorized.ToUnauthProfileStoryDirections
import app.profile2.PositionsAction
import app.profile2.UserUuidAction
import app.nav.unauthorized.ToStories24hDirections
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.filterNotNull

@AndroidEntryPoint
class UnauthorizedProfileFragment : Hilt_UnauthorizedProfileFragment<UnauthorizedProfileViewModel>() {
    //VIEW MODEL
    override val viewModel : UnauthorizedProfileViewModel by viewModels()

    override fun createAdapter(): AdapterDelegate {
        // The read-only header (no follow, no chat): login, name and counts of the loaded profile.
        return ProfileHeaderDelegate(
            deferredHelper,
            deferredHelper,
            viewModel.isNoExistFlow.map { !it },
            viewModel.isFollowedFlow.stateIn(lifecycleScope, SharingStarted.Eagerly, null),
            viewModel.evvoDorFlow.map { it?.isSeen != false }.stateIn(lifecycleScope, SharingStarted.Eagerly, true),
            viewModel.profileInfoFlow.filterNotNull(),
            viewModel.profileResult,
            viewModel.emptyPostsListFlow.map { it.isEmpty() }.stateIn(lifecycleScope, SharingStarted.Eagerly, true)
        )
    }

    /**
     * Built on first access, not when the fragment is constructed.
     */
    private val deferredHelper: UnathorizedProfileDeferredHelper by lazy {
        UnathorizedProfileDeferredHelper(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated, so the base view setup is done before navigation events
        // arrive.
        viewModel.navigationFlow.collectSuspend(::onNavigation)
    }

    /**
     * A grid cell's tap (ProfileOtherCallbacks): the user's posts from that one on, as a signed-out user sees them;
     * a story day of the stories row: her story days at that day; the avatar: her 24h stories.
     */
    private fun onNavigation(event: UnauthorizedProfileEvent) {
        if (event is PostAction) navigateWithCallback(ToProfilePostsDirections(event.index, event.comment), null)
        if (event is PositionsAction) navigateWithCallback(ToUnauthProfileStoryDirections(event.uuid, event.positionsArgs), null)
        if (event is UserUuidAction) navigateWithCallback(ToStories24hDirections(event.userUuid), null)
    }
}
