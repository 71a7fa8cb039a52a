package com.torribex.live.presentation.fragments.unathorized.tag

import androidx.fragment.app.viewModels
import app.directions.TagSearchDestination
import story.feed.DefaultPublicationFilter
import app.tag.SearchByTag
import app.tag.TagNavigation
import com.torribex.live.presentation.fragments.tag.BaseSearchByTagFragment
import com.torribex.live.presentation.viewmodels.tag.UnauthSearchByTagViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class UnauthorizedSearchByTagFragment : BaseSearchByTagFragment() {

    override val viewModel: UnauthSearchByTagViewModel by viewModels()

    override fun navigate(navigation: TagNavigation) {
        when (navigation) {
            is DefaultPublicationFilter -> {
                navigateUp()
            }
            is SearchByTag -> {
                navigateWithCallback(TagSearchDestination(navigation.tag), null)
            }
        }
    }

}
