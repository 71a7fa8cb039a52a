/*
 * Maps each action of the home tab's posts list to a global navigation direction and passes its
 * arguments straight through. ProfilePostsFragmentDirections forwards most of its calls here, so
 * any change to an argument here also reaches the profile's list.
 */
package com.torribex.live.presentation.fragments.posts

import androidx.navigation.NavDirections
import app.navigation3.ToCommentsDirections
import app.navigation3.ToEditPhotoAction2
import app.navigation3.ToEditVideoAction2
import app.navigation3.ToLikesDirections
import app.navigation3.ToMineProfileDirections
import app.navigation3.ToOtherProfileDirections
import app.navigation3.ToPostsByTagDirections
import app.navigation3.ToSharePostDirections
import app.navigation3.ToStories24hDirections
import app.navigation3.ToTaggedProfilesDirections
import com.torribex.live.presentation.fragments.profile.ProfileIdType
import com.torribex.live.presentation.fragments.share_content.share_apps.base.VideoDataArg
import com.torribex.live.presentation.viewmodels.common.HumanTags

/** The home tab's actions: nav_graph's global actions, with the arguments the screens read. */
object RecomendedPostsFragmentDirections {

    /**
     * The postUuid given here is what the comments screen loads, both from this tab and from a
     * profile's posts list.
     */
    fun actionToComments(postUuid: String): NavDirections = ToCommentsDirections(postUuid)

    fun actionToHumanTags(tags: HumanTags): NavDirections = ToTaggedProfilesDirections(tags)

    fun actionToSharePost(postUuid: String, videoData: VideoDataArg?): NavDirections =
        ToSharePostDirections(postUuid, videoData)

    fun actionToLikes(postUuid: String): NavDirections = ToLikesDirections(postUuid)

    /**
     * The direction is built with the id alone; idType is then written into its arguments, so the
     * other-profile screen receives both values.
     */
    fun actionToOtherProfile(id: String, idType: ProfileIdType): NavDirections =
        ToOtherProfileDirections(id).also { it.arguments["idType"] = idType }

    fun actionToMineProfile(): NavDirections = ToMineProfileDirections()

    fun actionToPostsByTag(tag: String): NavDirections = ToPostsByTagDirections(tag)

    fun actionToEditPhoto(postUuid: String): NavDirections = ToEditPhotoAction2(postUuid)

    fun actionToEditVideo(postUuid: String): NavDirections = ToEditVideoAction2(postUuid)

    fun actionToStories24h(userUuid: String): NavDirections = ToStories24hDirections(userUuid)
}
