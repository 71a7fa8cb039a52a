/*
 * Routes search results for signed-out users: after the base class handles a navigation event, an
 * event carrying a uuid opens that profile and one carrying a tag opens that tag, each with no
 * callback.
 */
package com.torribex.live.presentation.fragments.unathorized.searchcontent

import androidx.fragment.app.viewModels
import app.search.SearchNavigation
import app.ui.dispatch.OpenProfile
import app.ui.dispatch.OpenTag
import app.ui.dispatch.UuidHolder
import com.torribex.live.presentation.fragments.search.SearchContentFragment
import com.torribex.live.presentation.viewmodels.search.SearchContentViewModel

class UnauthorizedSearchContentFragment : SearchContentFragment() {

    override val viewModel: UnauthorizedSearchContentViewModel by viewModels()

    override fun getSearchViewModel(): SearchContentViewModel = viewModel

    override fun navigate(navigation: SearchNavigation) {
        super.navigate(navigation)
        // Because of the else-if, an event that is both a UuidHolder and a TagHolder opens only
        // the profile.
        if(navigation is UuidHolder){
            navigateWithCallback(OpenProfile(navigation.uuid), null)
        }else if(navigation is SearchNavigation.TagHolder){
            navigateWithCallback(OpenTag(navigation.tag), null)
        }
    }

}
