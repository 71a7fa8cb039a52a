/*
 * Search-by-tag screen for signed-out users: it handles the tag view model's navigation events,
 * going back on Back and opening the signed-out posts screen for the event's uuid on ToDetails.
 */
package com.torribex.live.presentation.fragments.unathorized.tag

import androidx.fragment.app.viewModels
import app.navigation2.ToUnauthPostsGlobalAction
import com.torribex.live.presentation.fragments.tag.BaseSearchByTagFragment
import com.torribex.live.presentation.viewmodels.tag.BaseSearchByTagViewModel
import com.torribex.live.presentation.viewmodels.tag.SearchByTagViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class UnauthorizedSearchByTagFragment : Hilt_UnauthorizedSearchByTagFragment() {

    /**
     * Scoped to this fragment, so the view model survives configuration changes and is cleared
     * only when the fragment is finally destroyed.
     */
    override val viewModel: SearchByTagViewModel by viewModels()

    override fun onNavigation(navigation: BaseSearchByTagViewModel.Navigation) {
        when (navigation) {
            is BaseSearchByTagViewModel.Navigation.Back -> {
                navigateUp()
            }
            is BaseSearchByTagViewModel.Navigation.ToDetails -> {
                navigateWithCallback(ToUnauthPostsGlobalAction(navigation.uuid), null)
            }
        }
    }

}
