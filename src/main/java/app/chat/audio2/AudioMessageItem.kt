/*
 * Wraps a direct message whose first media entry is audio, exposing its URL and duration as a
 * MediaItem and defining identity for list diffing. isSame compares only uuid, while isSameContent
 * also needs the base equality plus a matching audioUrl, so a changed URL under the same uuid
 * counts as the same item with new content.
 */
package app.chat.audio2

import app.adapters.DiffComparable
import app.direct.message.DirectMessageBase
import com.torribex.live.domain.models.MediaType
import com.torribex.live.domain.models.direct.Message
import kotlinx.coroutines.flow.MutableStateFlow

abstract class AudioMessageItem(message: Message) : DirectMessageBase(message), MediaItem {
    /**
     * Property initializers run before the init block, so a null URL fails here with
     * IllegalStateException before the audio type check is reached.
     */
    val audioUrl: String = message.media?.firstOrNull()?.urlPath ?: throw IllegalStateException("Audio url is null")

    /**
     * A missing first media entry or duration gives 0.
     */
    private val duration: Long = message.media?.firstOrNull()?.totalDuration ?: 0

    init {
        MutableStateFlow(AudioPlayerState(false, 0f, duration, false, file = null))
        if (message.media?.firstOrNull()?.mediaType != MediaType.Audio) {
            throw IllegalArgumentException("Media is not Audio")
        }
    }

    final override fun getUrl(): String = audioUrl

    final override fun getDuration(): Long = duration

    final override fun getKey(message: Any?): Any? = null

    final override fun getItemId(): String = uuid

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AudioMessageItem) return false

        return super.equals(other) && audioUrl == other.audioUrl
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + audioUrl.hashCode()
        return result
    }

    final override fun isSame(item: DiffComparable): Boolean {
        return item is AudioMessageItem && uuid == item.uuid
    }

    final override fun isSameContent(item: DiffComparable): Boolean {
        return item is AudioMessageItem && this == item
    }
}
