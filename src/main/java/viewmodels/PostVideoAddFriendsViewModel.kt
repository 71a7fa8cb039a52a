package viewmodels

import app.stories2.BaseViewModel
import com.torribex.live.presentation.viewmodels.common.ContentDescription
import com.torribex.live.presentation.viewmodels.common.ContentTag
import kotlin.math.abs
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The video post's tag-people screen (PostVideoAddFriendsFragment): the video with the people
 * tagged on it. A tap on the video asks for the profile to tag there; Done hands the video with
 * its tags back to the description screen. Built by ChatViewModelFactory from the screen's
 * "content" argument.
 */
class PostVideoAddFriendsViewModel(content: ContentDescription) : BaseViewModel() {

    /** The video and its tags; the tags are a list of this screen's own, so back leaves the post's as they were. */
    val contentState = MutableStateFlow(content.copy(tags = ArrayList(content.tags)))
    val contentSource: StateFlow<ContentDescription> get() = contentState

    private val navigationChannel = Channel<Navigation>(Channel.BUFFERED)
    val navigationSource = navigationChannel.receiveAsFlow()
    val addTagChannel = Channel<ContentTag>(Channel.BUFFERED)
    val addTagCommand = addTagChannel.receiveAsFlow()
    private val removeTagChannel = Channel<ContentTag>(Channel.BUFFERED)
    val removeTagCommand = removeTagChannel.receiveAsFlow()

    /** Where the screen goes: back, to the profile picker for a point of the video, or done with the tags. */
    interface Navigation {
        data object Back : Navigation
        class Tag(val x: Float, val y: Float) : Navigation
        class Done(val content: ContentDescription) : Navigation
    }

    fun getTagModels(): List<ContentTag> = contentState.value.tags

    /** A tap on the video at (x, y), as fractions of its size, asks for the profile to tag there. */
    fun onTagsLayoutClick(x: Float, y: Float) {
        sendSafe(navigationChannel, Navigation.Tag(x, y))
    }

    /** A tapped tag is taken off the video, with every other tag of that user. */
    fun onTagClick(tag: ContentTag) {
        (contentState.value.tags as MutableList<ContentTag>).removeAll { it.uuid == tag.uuid }
        sendSafe(removeTagChannel, tag)
    }

    /** A tag dropped at x (a fraction of the width): the tag nearest to that point across is taken off. */
    fun onRemovingTag(x: Float) {
        val tag = contentState.value.tags.minByOrNull { abs(it.x - x) } ?: return
        (contentState.value.tags as MutableList<ContentTag>).remove(tag)
        sendSafe(removeTagChannel, tag)
    }

    fun back() {
        sendSafe(navigationChannel, Navigation.Back)
    }

    /** Done: the video goes back to the description screen with the tags set on it. */
    fun complete() {
        sendSafe(navigationChannel, Navigation.Done(contentState.value))
    }
}
