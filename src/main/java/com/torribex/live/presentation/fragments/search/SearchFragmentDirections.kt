/*
 * Builds the search tab's NavDirections. Each function wraps one nav_graph action id and a Bundle
 * that holds its single argument, under the key the target destination must declare.
 */
package com.torribex.live.presentation.fragments.search

import android.os.Bundle
import androidx.navigation.NavDirections
import com.torribex.live.R
import com.torribex.live.presentation.fragments.search.args.StoryArg

/** The search tab's actions (nav_graph): a flips item, a story and a post open their screens. */
object SearchFragmentDirections {

    private class Direction(override val actionId: Int, override val arguments: Bundle) : NavDirections

    fun toDetailedFlips(flipsUuid: String): NavDirections =
        Direction(R.id.toDetailedFlips, Bundle().apply { putString("flipsUuid", flipsUuid) })

    /**
     * putParcelable requires StoryArg to be Parcelable, and the story travels under the key
     * "headerStory".
     */
    fun toReels(story: StoryArg): NavDirections =
        Direction(R.id.toReels, Bundle().apply { putParcelable("headerStory", story) })

    fun toPosts(postUuid: String): NavDirections =
        Direction(R.id.toPosts, Bundle().apply { putString("postUuid", postUuid) })
}
