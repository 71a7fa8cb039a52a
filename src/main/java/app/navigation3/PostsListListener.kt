package app.navigation3

import com.torribex.live.presentation.fragments.share_content.share_apps.base.VideoDataArg
import app.chat.audio2.MediaItem
import app.coroutines.AddItemContinuation
import app.coroutines.EmitSubscribeFlagContinuation
import app.coroutines.LoadSubscribeStateContinuation
import app.coroutines.PostOpenedEvent
import app.coroutines.PostUuidEvent
import app.coroutines.ProfileUuidKey
import app.coroutines.OpenProfileEvent
import app.coroutines.OpenFlipsEvent
import com.torribex.live.domain.models.PublicationType
import app.coroutines.RemoveItemContinuation
import app.coroutines.TagEvent
import app.coroutines.HumanTagsNavAction
import com.torribex.live.domain.models.HumanTag
import com.torribex.live.presentation.viewmodels.common.HumanTags
import app.publication2.PublicationItem
import com.torribex.live.presentation.fragments.posts.BaseAuthrizedPostsFragment
import com.torribex.live.presentation.fragments.profile.ProfileIdType
import player.PostActions
import androidx.navigation.fragment.findNavController

/**
 * The post rows' listener on the posts screens (BaseAuthrizedPostsFragment): a row's clicks become
 * the view model's screen events, which the fragment's onPostSelected routes. kind 0 serves the own
 * rows (Mine delegates), 1 the others' rows.
 */
class PostsListListener(
    private val fragment: BaseAuthrizedPostsFragment<*>,
    private val kind: Int,
) : PostActions {

    private val viewModel get() = fragment.viewModel

    override fun screenWidth(): Int = fragment.resources.displayMetrics.widthPixels

    override fun getItemWidth(): Int = screenWidth()

    override fun openProfile(userUuid: String) = viewModel.openProfile(userUuid)

    override fun openProfileByLogin(login: String) =
        viewModel.emitScoped(viewModel.eventChannel, OpenProfileEvent(login, ProfileIdType.LOGIN))

    override fun openStory(userUuid: String) =
        viewModel.emitScoped(viewModel.eventChannel, ProfileUuidKey(userUuid))

    /** A list shows the whole post already: opening it opens its comments, as the comments button does. */
    override fun openPost(item: PublicationItem) = openComments(item)

    /** A flip opens in the author's flips viewer at that flip (onPostSelected's OpenFlipsEvent). */
    override fun openPublication(uuid: String, type: PublicationType, userUuid: String) =
        viewModel.emitScoped(viewModel.eventChannel, OpenFlipsEvent(uuid, userUuid))

    override fun openComments(item: PublicationItem) =
        viewModel.emitScoped(viewModel.eventChannel, PostUuidEvent(item.uuid))

    /**
     * The post's menu, as PostActionHandler opens it: one's own post sends its favorite flag (the
     * settings dialog), another's loads the author's follow state (the menu dialog). hasLoaded keeps
     * a second tap from opening another until the dialog clears it.
     */
    override fun openMoreMenu(item: PublicationItem) {
        if (fragment.hasLoaded) return
        fragment.hasLoaded = true
        viewModel.launchSafeWithoutLoading {
            if (kind == 0) EmitSubscribeFlagContinuation(viewModel, item).execute() else LoadSubscribeStateContinuation(viewModel, item).execute()
        }
    }

    /** The share screen: the post goes to the chats the user picks there. */
    override fun sharePost(item: PublicationItem) = fragment.findNavController().navigate(ToSharePostAction(item.uuid, item.videoMedia?.let { VideoDataArg(it.urlPath, it.size) }))

    override fun showLikes(postUuid: String) =
        viewModel.emitScoped(viewModel.eventChannel, PostOpenedEvent(postUuid))

    override fun likePost(postUuid: String, isLiked: Boolean) {
        viewModel.launchSafeWithoutLoading { viewModel.sendLike(postUuid, !isLiked) }
    }

    override fun onFavoriteClick(postUuid: String, isFavorite: Boolean) {
        viewModel.launchSafeWithoutLoading {
            if (isFavorite) RemoveItemContinuation(viewModel, postUuid).execute()
            else AddItemContinuation(viewModel, postUuid).execute()
        }
    }

    override fun onTagClick(tag: String) = viewModel.emitScoped(viewModel.eventChannel, TagEvent(tag))

    /** The tagged people sheet (onPostSelected's HumanTagsNavAction). */
    override fun onHumanTagsClick(humanTags: List<HumanTag>) =
        viewModel.emitScoped(viewModel.eventChannel, HumanTagsNavAction(HumanTags(humanTags)))

    /** The video rows' play switch: the screen's player follows the row that asks. */
    override fun onPostPlay(postUuid: String, play: Boolean) {
        val observer = fragment.getActionDirections()
        if (play) observer.ensurePlaying() else observer.player.pause()
    }

    /** A video row's volume button: the screen's sound switch (BasePostsViewModel's VolumeHelper), which the player and the icons follow. */
    override fun onRefresh() = viewModel.switchVolume()

    override fun onProgress(x: Float) = Unit

    override fun onStateChanged(item: MediaItem, playing: Boolean) = Unit
}
