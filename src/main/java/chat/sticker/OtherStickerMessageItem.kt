/*
 * Adds an optional label and an avatar flag to a sticker message item. Both are folded into equals
 * and hashCode, so a change to either makes the inherited isSameContent report new content.
 */
package chat.sticker

import app.direct.marker.AudioMessageMarker
import com.torribex.live.domain.models.direct.Message

class OtherStickerMessageItem(
    message: Message,
    val label: String?,
    showAvatar: Boolean,
) : StickerMessageItem(message), AudioMessageMarker {
    val showsAvatar: Boolean = showAvatar

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class check, unlike the parent's is-check, so this side never equals an instance
        // of another StickerMessageItem subclass.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as OtherStickerMessageItem

        if (label != other.label) return false
        if (showsAvatar != other.showsAvatar) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + showsAvatar.hashCode()
        return result
    }
}
