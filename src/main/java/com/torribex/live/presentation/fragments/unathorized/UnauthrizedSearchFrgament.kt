/*
 * Search screen for users without a session that maps each search target to an unauthorized
 * destination, always with no callback.
 */
package com.torribex.live.presentation.fragments.unathorized

import androidx.navigation.ActionOnlyNavDirections
import com.torribex.live.R
import com.torribex.live.presentation.fragments.search.SearchFragment
import app.flow.mapping.SearchKey as AboutSearchTarget
import app.flow.mapping.FlipsSearchTarget
import app.flow.mapping.PostSearchTarget
import app.flow.mapping.SearchParams
import app.flow.mapping.StorySearchTarget
import app.navigation.actions2.ToDetailedFlipsArgs
import app.navigation.actions2.ToUnauthPostsArgs
import app.navigation.actions2.ToUnauthReelsStoriesArgs

class UnauthrizedSearchFrgament : SearchFragment() {

    override fun onNavigation(navigation: SearchParams) {
        // Post, story and flips targets carry their id or story into the arguments, while the
        // SearchKey target carries nothing and uses a bare action to the search content
        // destination. The when is used as a statement, so a target type not listed here falls
        // through with no navigation.
        when (navigation) {
            is PostSearchTarget -> navigateWithCallback(
                ToUnauthPostsArgs(
                    navigation.postUuid
                ),
                null
            )

            is StorySearchTarget -> navigateWithCallback(
                ToUnauthReelsStoriesArgs(
                    navigation.story
                ),
                null
            )

            is FlipsSearchTarget -> navigateWithCallback(
                ToDetailedFlipsArgs(
                    navigation.flipsUuid
                ),
                null
            )

            is AboutSearchTarget -> navigateWithCallback(ActionOnlyNavDirections(R.id.toSearchContent), null)
        }
    }
}
