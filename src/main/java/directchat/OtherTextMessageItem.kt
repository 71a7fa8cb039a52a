/*
 * Text message item that also carries an author name and an outgoing flag. Its equals and hashCode
 * extend the parent's with both fields, so a change to either makes isSameContent false.
 */
package directchat

import app.direct.marker.AudioMessageMarker
import com.torribex.live.domain.models.direct.Message

class OtherTextMessageItem(
    message: Message,
    val authorName: String?,
    val outgoing: Boolean
) : DirectTextMessageItem(message),
    AudioMessageMarker {
    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, so another subclass with equal text never compares equal.
        if (other?.javaClass != javaClass) return false
        if (!super.equals(other)) return false

        other as OtherTextMessageItem

        if (authorName != other.authorName) return false
        if (outgoing != other.outgoing) return false

        return true
    }

    final override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (authorName?.hashCode() ?: 0)
        result = 31 * result + outgoing.hashCode()

        return result
    }
}
