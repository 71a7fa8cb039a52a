package com.torribex.live.presentation.fragments.unathorized.profile

import adapters.FragmentAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.torribex.live.presentation.viewmodels.profile.other.ProfileNavigation
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.filterNotNull
import profileadapters.UnauthorizedProfileAdapter

@AndroidEntryPoint
class UnauthorizedProfileFragment : Hilt_UnauthorizedProfileFragment<UnauthorizedProfileViewModel>() {
    //VIEW MODEL
    override val viewModel : UnauthorizedProfileViewModel by viewModels()

    override fun createAdapter(): FragmentAdapter {
        // The first lambda handles album taps and the second sound taps. subscribeStatus is
        // filtered to non-null, so the adapter never receives a null subscribe state.
        return UnauthorizedProfileAdapter(
            { id ->
                viewModel.onNavigationAction(ProfileNavigation.AlbumDetail(id))
            },
            { id ->
                viewModel.onNavigationAction(ProfileNavigation.SoundDetail(id))
            },
            viewModel.profile,
            viewModel.state,
            viewModel.isOwnAccount,
            viewModel.subscribeStatus.filterNotNull(),
            viewModel.contentItems,
            viewModel.progressState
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
        viewModel.navigation.collectSuspend(::onNavigation)
    }
}
