/*
 * Builds the NavDirections that the search content screen hands to a NavController. Each function
 * pairs one nav_graph action id with a Bundle of its arguments, or none for the reels action.
 */
package com.torribex.live.presentation.fragments.search

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.torribex.live.R

object SearchContentFragmentDirections {

    /**
     * This class is private, so only these builders make directions. The NavController navigates
     * by actionId and hands arguments to the destination.
     */
    private class Direction(override val actionId: Int, override val arguments: Bundle) : NavDirections

    /** A found profile's row (SearchContentNavigation.UuidKey, a user's uuid): that user's profile. */
    fun toPosts(userUuid: String): NavDirections =
        Direction(R.id.to_profile_other, Bundle().apply { putString("id", userUuid) })

    fun toDetailedTag(tag: String): NavDirections =
        Direction(R.id.toPostsByTag, Bundle().apply { putString("tag", tag) })

    fun toReels(): NavDirections = ActionOnlyNavDirections(R.id.toReels)
}
