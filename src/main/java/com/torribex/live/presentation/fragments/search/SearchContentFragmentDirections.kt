package com.torribex.live.presentation.fragments.search

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.torribex.live.R

object SearchContentFragmentDirections {

    private class Direction(override val actionId: Int, override val arguments: Bundle) : NavDirections

    fun toPosts(postUuid: String): NavDirections =
        Direction(R.id.toPosts, Bundle().apply { putString("postUuid", postUuid) })

    fun toDetailedTag(tag: String): NavDirections =
        Direction(R.id.toPostsByTag, Bundle().apply { putString("tag", tag) })

    fun toReels(): NavDirections = ActionOnlyNavDirections(R.id.toReels)
}
