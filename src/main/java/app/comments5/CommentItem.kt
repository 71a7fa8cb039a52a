/*
 * Adds audio to a comment row. In init it takes the first media entry of audio type, exposing its
 * url and total duration to the MediaItem interface and the item id as the comment's uuid. That
 * entry is kept as audioPreview and joins equality and hash on top of the base fields.
 */
package app.comments5

import app.chat.audio2.AudioPlayerState
import app.chat.audio2.MediaItem
import com.torribex.live.domain.models.Comment
import com.torribex.live.domain.models.MediaPreview
import com.torribex.live.domain.models.MediaType
import kotlinx.coroutines.flow.MutableStateFlow

abstract class CommentItem(comment: Comment) : BaseCommentItem(comment), MediaItem {
    val audioUrl: String
    /** The comment's text, for its answers screen's arguments. */
    val text = comment.text
    /**
     * The JvmName keeps this property's getter from clashing on the JVM with the getDuration()
     * override below.
     */
    @get:JvmName("durationValue") val duration: Long
    final override fun getItemId(): String = uuid
    final override fun getUrl(): String = audioUrl
    final override fun getDuration(): Long = duration
    val audioPreview: MediaPreview

    init {
        // first throws NoSuchElementException when the comment has no audio media, so only
        // comments carrying audio can be wrapped.
        val url = comment.media.first { it.mediaType == MediaType.Audio.type }
        audioUrl = url.urlPath
        duration = url.totalDuration

        MutableStateFlow(
            AudioPlayerState(false, 0f, duration, false, null)
        )

        audioPreview = comment.media.first { it.mediaType == MediaType.Audio.type }
    }

    /**
     * Base equality must pass first; then the audio preview entries are compared.
     */
    override fun equals(other: Any?): Boolean {
        val superEqual = super.equals(other)
        if(!superEqual) {
            return false
        }
        if(this === other) return true
        if(other !is CommentItem) return false
        if(audioPreview != other.audioPreview) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + audioPreview.hashCode()
        return result
    }
}
