package player

import app.chat.audio.PlaybackCallback
import app.publication2.PublicationItem
import com.torribex.live.domain.models.HumanTag
import com.torribex.live.domain.models.PublicationType

/**
 * What a post row asks of the screen that lists it (the feed, a profile's posts, a single post):
 * the row's clicks and gestures end here. It also hears the row's audio playback.
 */
interface PostActions : PlaybackCallback {
    /** Width the row's media is scaled to. */
    fun screenWidth(): Int

    /** Width a media pager's pages are scaled to. */
    fun getItemWidth(): Int

    fun openProfile(userUuid: String)

    fun openProfileByLogin(login: String)

    fun openStory(userUuid: String)

    fun openPost(item: PublicationItem)

    /** A flip's row: the flip ([type] FLIPS) of the user [userUuid]. */
    fun openPublication(uuid: String, type: PublicationType, userUuid: String)

    fun openComments(item: PublicationItem)

    fun openMoreMenu(item: PublicationItem)

    /** The row's share button. */
    fun sharePost(item: PublicationItem)

    fun showLikes(postUuid: String)

    /** [isLiked] is the state before the tap: false likes the post, true takes the like back. */
    fun likePost(postUuid: String, isLiked: Boolean)

    /** [isFavorite] is the state before the tap. */
    fun onFavoriteClick(postUuid: String, isFavorite: Boolean)

    fun onTagClick(tag: String)

    /** A video row's tags button: the people tagged on the post's video ([humanTags]). */
    fun onHumanTagsClick(humanTags: List<HumanTag>)

    fun onPostPlay(postUuid: String, play: Boolean)

    /** A video row's volume button (ClickRouter's kind 2). */
    fun onRefresh()
}
