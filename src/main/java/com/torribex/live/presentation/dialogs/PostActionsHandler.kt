package com.torribex.live.presentation.dialogs

import com.torribex.live.presentation.fragments.share_content.share_apps.base.VideoDataArg
import app.chat.audio2.MediaItem
import app.chat2.ToOtherProfileAction
import app.navigation2.ToCommentsAction
import app.feed.stories.ToMineProfileAction
import app.feed.stories.ToPostStatisticAction
import app.navigation3.ToEditPhotoAction2
import app.navigation3.ToEditVideoAction2
import app.navigation3.ToLikesAction2
import app.navigation3.ToPostsByTagDirections
import app.navigation3.ToTaggedProfilesDirections
import com.torribex.live.domain.models.HumanTag
import com.torribex.live.presentation.viewmodels.common.HumanTags
import app.navigation3.ToSharePostAction
import app.publication2.PublicationItem
import app.feed3.feedItemAddedCoroutine
import app.feed3.feedItemDeletedCoroutine
import com.torribex.live.domain.models.MediaType
import com.torribex.live.domain.models.PublicationType
import chat.dialogs.OptionsSheetBuilder
import chat.dialogs.ReportReasonItem
import com.torribex.live.R
import com.torribex.live.domain.models.SubscribeState
import com.torribex.live.presentation.fragments.feed.FeedFragment
import com.torribex.live.presentation.fragments.profile.ProfileIdType
import com.torribex.live.presentation.fragments.statistics.posts.StatisticPostArgs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import player.PostActions

/**
 * The feed's post rows' listener: a row's taps open the screens the feed navigates to (through the
 * view model's navigation), likes and favorites go to the posts repository, the video switch drives
 * the feed's player.
 */
class PostActionsHandler(private val fragment: FeedFragment) : PostActions {

    private val viewModel get() = fragment.viewModel

    private val posts get() = viewModel.postsRepository.database

    override fun screenWidth(): Int = fragment.resources.displayMetrics.widthPixels

    override fun getItemWidth(): Int = screenWidth()

    /** One's own post opens one's own profile, as the first commit's feed callback (FeedCallbackBase.openProfile) does. */
    override fun openProfile(userUuid: String) =
        viewModel.navigate(if (userUuid == viewModel.currentUserUuid) ToMineProfileAction() else ToOtherProfileAction(userUuid))

    override fun openProfileByLogin(login: String) =
        viewModel.navigate(ToOtherProfileAction(login).also { it.arguments["idType"] = ProfileIdType.LOGIN })

    /** A user's stories are shown on their profile. */
    override fun openStory(userUuid: String) = openProfile(userUuid)

    /** The feed shows the whole post already: opening it opens its comments, as the comments button does. */
    override fun openPost(item: PublicationItem) = openComments(item)

    override fun openComments(item: PublicationItem) = viewModel.navigate(ToCommentsAction(item.uuid))

    /** The feed opens a flip's comments, as it opens a post's. */
    override fun openPublication(uuid: String, type: PublicationType, userUuid: String) = viewModel.navigate(ToCommentsAction(uuid))

    /**
     * Another user's post's menu, with the entries of the posts lists' one (ShowPostMenuDialogCoroutine):
     * report with one of the server's reasons, follow or unfollow the author as the server has it, favourites.
     * One's own post opens her own post's menu.
     */
    override fun openMoreMenu(item: PublicationItem) {
        if (item.userUuid == viewModel.currentUserUuid) return openOwnPostMenu(item)
        viewModel.launchSafeWithoutLoading {
            val followed = viewModel.followRepository.getSubscribeState(item.userUuid) == SubscribeState.Subscribed
            withContext(Dispatchers.Main) {
                val sheet = OptionsSheetBuilder(fragment.requireContext())
                OptionsSheetBuilder.addOption(sheet, R.string.post_menu_report) { fragment.showReportDialog(ReportReasonItem(item.uuid, 2)) }
                OptionsSheetBuilder.addOption(sheet, if (followed) R.string.unsubscribe else R.string.subscribe) {
                    viewModel.launchSafeWithoutLoading {
                        if (followed) viewModel.followRepository.unsubscribe(item.userUuid) else viewModel.followRepository.subscribe(item.userUuid)
                    }
                }
                sheet.addChoice(item.favorite, R.string.favorites_remove, R.string.favorites_add,
                    { onFavoriteClick(item.uuid, true) }, { onFavoriteClick(item.uuid, false) })
                sheet.build {}.show()
            }
        }
    }

    /**
     * One's own post's menu, with the entries of the first commit's feed sheet (FeedSettingsDialogSuspend):
     * comments off or on, favourites, statistics, edit (photo or video editor), delete.
     */
    private fun openOwnPostMenu(item: PublicationItem) {
        val sheet = OptionsSheetBuilder(fragment.requireContext())
        OptionsSheetBuilder.addOption(sheet, if (item.commentsHidden) R.string.comments_show else R.string.comments_hide) {
            viewModel.launchSafe { viewModel.feedFilter.client.changeCommentsVisibility(item.uuid, !item.commentsHidden) }
        }
        sheet.addChoice(item.favorite, R.string.favorites_remove, R.string.favorites_add,
            { onFavoriteClick(item.uuid, true) }, { onFavoriteClick(item.uuid, false) })
        OptionsSheetBuilder.addOption(sheet, R.string.post_menu_statistics) {
            val media = item.mediaWithoutAudio.first()
            val isImage = media.mediaType == MediaType.Image
            viewModel.navigate(ToPostStatisticAction(StatisticPostArgs(item.uuid, if (isImage) media.urlPath else media.preview,
                item.timestamp, !isImage, if (isImage) -1L else media.totalDuration)))
        }
        OptionsSheetBuilder.addOption(sheet, R.string.post_menu_edit) {
            val images = item.mediaWithoutAudio.all { it.mediaType == MediaType.Image }
            viewModel.navigate(if (images) ToEditPhotoAction2(item.uuid) else ToEditVideoAction2(item.uuid))
        }
        OptionsSheetBuilder.addOption(sheet, R.string.post_menu_delete) {
            viewModel.launchSafeWithoutLoading { posts.deletePostWithMedia(item.uuid) }
        }
        sheet.build {}.show()
    }

    /** The share screen: the post goes to the chats the user picks there. */
    override fun sharePost(item: PublicationItem) = viewModel.navigate(ToSharePostAction(item.uuid, item.videoMedia?.let { VideoDataArg(it.urlPath, it.size) }))

    override fun showLikes(postUuid: String) = viewModel.navigate(ToLikesAction2(postUuid))

    override fun likePost(postUuid: String, isLiked: Boolean) {
        viewModel.launchSafeWithoutLoading { if (isLiked) posts.unlikePost(postUuid) else posts.likePost(postUuid) }
    }

    /** The favourites call, then its message (the first commit's feedItemAddedCoroutine and feedItemDeletedCoroutine). */
    override fun onFavoriteClick(postUuid: String, isFavorite: Boolean) {
        viewModel.launchSafeWithoutLoading {
            if (isFavorite) feedItemDeletedCoroutine(viewModel, postUuid) else feedItemAddedCoroutine(viewModel, postUuid)
        }
    }

    override fun onTagClick(tag: String) = viewModel.navigate(ToPostsByTagDirections(tag))

    /** The tagged people sheet, as FeedCallbackBase.onHumanTagsClick asks for it. */
    override fun onHumanTagsClick(humanTags: List<HumanTag>) = viewModel.navigate(ToTaggedProfilesDirections(HumanTags(humanTags)))

    /** The video rows' play switch: the feed's player follows the row that asks. */
    override fun onPostPlay(postUuid: String, play: Boolean) {
        val tracker = fragment.getViewTracker()
        if (play) tracker.ensurePlaying() else tracker.player.pause()
    }

    /** A video row's volume button: the feed's sound switch (FeedViewModel's VolumeHelper), which the player and the icons follow. */
    override fun onRefresh() = viewModel.switchVolume()

    /** The audio rows' playback is the fragment's AudioRecordPlayer's own. */
    override fun onProgress(x: Float) = Unit

    override fun onStateChanged(item: MediaItem, playing: Boolean) = Unit
}
