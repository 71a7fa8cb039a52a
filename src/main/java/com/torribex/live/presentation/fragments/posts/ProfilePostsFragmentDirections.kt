/*
 * Builds the navigation directions a profile's posts list fires. Most of them hand their arguments
 * straight to the matching RecomendedPostsFragmentDirections call, so both lists reach the same
 * global actions with the same argument keys. Only the flips row and the statistics action build
 * their own directions here. Calls that differ from the home tab's only by a trailing 2 in their
 * name take the same arguments.
 */
package com.torribex.live.presentation.fragments.posts

import androidx.navigation.NavDirections
import app.feed.stories.ToPostStatisticAction
import app.navigation3.ToDetailedFlipsAction
import com.torribex.live.presentation.fragments.statistics.posts.StatisticPostArgs
import com.torribex.live.presentation.fragments.profile.ProfileIdType
import com.torribex.live.presentation.fragments.share_content.share_apps.base.VideoDataArg
import com.torribex.live.presentation.viewmodels.common.HumanTags

/**
 * A profile's posts list's actions: nav_graph's global actions, with the arguments the screens read
 * (the same as the home tab's, plus a flips row's flips and a post's statistics).
 */
object ProfilePostsFragmentDirections {

    /**
     * Delegates, so changing the comments action or its postUuid key in
     * RecomendedPostsFragmentDirections changes it here too.
     */
    fun actionToComments2(postUuid: String): NavDirections = RecomendedPostsFragmentDirections.actionToComments(postUuid)

    fun actionToTaggedProfiles(tags: HumanTags): NavDirections = RecomendedPostsFragmentDirections.actionToHumanTags(tags)

    fun actionToSharePost2(postUuid: String, videoData: VideoDataArg?): NavDirections =
        RecomendedPostsFragmentDirections.actionToSharePost(postUuid, videoData)

    fun actionToLikes2(postUuid: String): NavDirections = RecomendedPostsFragmentDirections.actionToLikes(postUuid)

    /**
     * idType travels with id, so the other-profile screen can tell which kind of identifier it was
     * given.
     */
    fun actionToOtherProfile(id: String, idType: ProfileIdType): NavDirections =
        RecomendedPostsFragmentDirections.actionToOtherProfile(id, idType)

    /**
     * Built here instead of through the home tab's directions, which have no flips action; it
     * carries both the flip's uuid and its author's profile uuid.
     */
    fun actionToDetailedFlips2(flipsUuid: String, profileUuid: String): NavDirections =
        ToDetailedFlipsAction(flipsUuid, profileUuid)

    fun actionToMineProfile2(): NavDirections = RecomendedPostsFragmentDirections.actionToMineProfile()

    fun actionToPostsByTag2(tag: String): NavDirections = RecomendedPostsFragmentDirections.actionToPostsByTag(tag)

    fun actionToEditPhoto2(postUuid: String): NavDirections = RecomendedPostsFragmentDirections.actionToEditPhoto(postUuid)

    fun actionToEditVideo2(postUuid: String): NavDirections = RecomendedPostsFragmentDirections.actionToEditVideo(postUuid)

    fun actionToStories24h2(userUuid: String): NavDirections = RecomendedPostsFragmentDirections.actionToStories24h(userUuid)

    /**
     * The statistics arguments go in as one StatisticPostArgs value rather than as separate keys.
     */
    fun actionToStatistic(args: StatisticPostArgs): NavDirections = ToPostStatisticAction(args)
}
