/*
 * Maps each action of the single-post screen to a global navigation direction. It builds the
 * directions itself rather than forwarding to another directions object. Apart from the flips and
 * statistics actions, most calls take the same arguments as the home tab's. There are two comments
 * actions, each built from a different direction class.
 */
package com.torribex.live.presentation.fragments.posts

import androidx.navigation.NavDirections
import app.feed.stories.ToPostStatisticAction
import app.navigation2.ToCommentsAction
import app.navigation3.ToCommentsDirections
import app.navigation3.ToDetailedFlipsAction
import app.navigation3.ToEditPhotoAction2
import app.navigation3.ToEditVideoAction2
import app.navigation3.ToMineProfileDirections
import app.navigation3.ToOtherProfileDirections
import app.navigation3.ToPostsByTagDirections
import app.navigation3.ToSharePostDirections
import app.navigation3.ToStories24hDirections
import app.navigation3.ToTaggedProfilesDirections
import com.torribex.live.presentation.fragments.profile.ProfileIdType
import com.torribex.live.presentation.fragments.statistics.posts.StatisticPostArgs
import com.torribex.live.presentation.fragments.share_content.share_apps.base.VideoDataArg
import com.torribex.live.presentation.viewmodels.common.HumanTags

/** The single-post screen's actions: nav_graph's global actions, with the arguments the screens read. */
object SinglePostFragmentDirections {

    /**
     * Uses the same comments direction that the home tab's actionToComments builds.
     */
    fun actionToComments(postUuid: String): NavDirections = ToCommentsDirections(postUuid)

    /** The people tagged on the post's photo (the only screen that takes HumanTags). */
    fun actionToSinglePost(tags: HumanTags): NavDirections = ToTaggedProfilesDirections(tags)

    fun actionToSharePost(postUuid: String, videoData: VideoDataArg?): NavDirections =
        ToSharePostDirections(postUuid, videoData)

    /**
     * Builds the comments direction from ToCommentsAction, unlike actionToComments above, so the
     * two calls can lead to different destinations for the same postUuid.
     */
    fun actionToComments2(postUuid: String): NavDirections = ToCommentsAction(postUuid)

    /**
     * As on the home tab, idType is added to the arguments after the direction is built from id.
     */
    fun actionToOtherProfile(id: String, idType: ProfileIdType): NavDirections =
        ToOtherProfileDirections(id).also { it.arguments["idType"] = idType }

    /**
     * Takes the author's profile uuid along with the flip's uuid, as the profile list's flips
     * action does.
     */
    fun actionToDetailedFlips(flipsUuid: String, profileUuid: String): NavDirections =
        ToDetailedFlipsAction(flipsUuid, profileUuid)

    fun actionToMineProfile(): NavDirections = ToMineProfileDirections()

    fun actionToPostsByTag(tag: String): NavDirections = ToPostsByTagDirections(tag)

    fun actionToEditPhoto(postUuid: String): NavDirections = ToEditPhotoAction2(postUuid)

    fun actionToEditVideo(postUuid: String): NavDirections = ToEditVideoAction2(postUuid)

    fun actionToStories24h(userUuid: String): NavDirections = ToStories24hDirections(userUuid)

    /**
     * Forwards the whole StatisticPostArgs value to the same statistics action that the profile's
     * posts list uses.
     */
    fun actionToStatistic(args: StatisticPostArgs): NavDirections = ToPostStatisticAction(args)
}
