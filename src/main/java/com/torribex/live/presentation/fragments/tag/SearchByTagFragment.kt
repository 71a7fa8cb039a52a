/*
 * Search-by-tag screen whose view model comes from viewModels and is scoped to this fragment; a
 * Back event navigates up, and a ToDetails event opens the posts destination for the clicked uuid
 * with no callback.
 */
package com.torribex.live.presentation.fragments.tag

import androidx.fragment.app.viewModels
import com.torribex.live.presentation.viewmodels.tag.BaseSearchByTagViewModel
import com.torribex.live.presentation.viewmodels.tag.SearchByTagViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.navigation5.ToPostsDirections

@AndroidEntryPoint
class SearchByTagFragment : Hilt_SearchByTagFragment() {

    override val viewModel by viewModels<SearchByTagViewModel>()

    override fun onNavigation(navigation: BaseSearchByTagViewModel.Navigation) {
        when (navigation) {
            is BaseSearchByTagViewModel.Navigation.Back -> navigateUp()
            is BaseSearchByTagViewModel.Navigation.ToDetails ->
                navigateWithCallback(ToPostsDirections(navigation.uuid), null)
        }
    }
}
