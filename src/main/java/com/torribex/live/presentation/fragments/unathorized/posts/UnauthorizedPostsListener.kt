package com.torribex.live.presentation.fragments.unathorized.posts

import app.chat.audio2.MediaItem
import app.coroutines.OpenProfileEvent
import app.coroutines.PostOpenedEvent
import app.coroutines.PostUuidEvent
import app.publication2.PublicationItem
import com.torribex.live.domain.models.PublicationType
import com.torribex.live.presentation.fragments.profile.ProfileIdType
import com.torribex.live.domain.models.HumanTag
import player.PostActions

/**
 * The post rows' listener on the signed-out posts screens (BaseUnauthorizedPostsFragment): opening
 * a profile, the comments or the likes becomes the view model's screen event, which the fragment's
 * onPostSelected routes; what needs a session (a like, a favorite, the menu, a story, a tag) shows
 * the fragment's sign-in dialog instead.
 */
class UnauthorizedPostsListener(private val fragment: BaseUnauthorizedPostsFragment<*>) : PostActions {

    private val viewModel get() = fragment.viewModel

    override fun screenWidth(): Int = fragment.resources.displayMetrics.widthPixels

    override fun getItemWidth(): Int = screenWidth()

    override fun openProfile(userUuid: String) = viewModel.openProfile(userUuid)

    override fun openProfileByLogin(login: String) =
        viewModel.emitScoped(viewModel.eventChannel, OpenProfileEvent(login, ProfileIdType.LOGIN))

    override fun openStory(userUuid: String) = fragment.createAlertDialog().show()

    /** A list shows the whole post already: opening it opens its comments, as the comments button does. */
    override fun openPost(item: PublicationItem) = openComments(item)

    override fun openComments(item: PublicationItem) =
        viewModel.emitScoped(viewModel.eventChannel, PostUuidEvent(item.uuid))

    /** Signed out, a flip opens its comments, as a post does. */
    override fun openPublication(uuid: String, type: PublicationType, userUuid: String) =
        viewModel.emitScoped(viewModel.eventChannel, PostUuidEvent(uuid))

    override fun openMoreMenu(item: PublicationItem) = fragment.createAlertDialog().show()

    override fun sharePost(item: PublicationItem) = fragment.createAlertDialog().show()

    override fun showLikes(postUuid: String) =
        viewModel.emitScoped(viewModel.eventChannel, PostOpenedEvent(postUuid))

    override fun likePost(postUuid: String, isLiked: Boolean) = fragment.createAlertDialog().show()

    override fun onFavoriteClick(postUuid: String, isFavorite: Boolean) = fragment.createAlertDialog().show()

    override fun onTagClick(tag: String) = fragment.createAlertDialog().show()

    override fun onHumanTagsClick(humanTags: List<HumanTag>) = fragment.createAlertDialog().show()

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
