/*
 * A message item with an optional caption and a highlighted flag; isLocal and isHighlighted both
 * return highlighted. Equality requires the exact same runtime class plus the base checks, and
 * then compares caption and highlighted. hashCode adds the same two fields, with 0 standing in for
 * a null caption.
 */
package chat.direct.items

import app.direct.marker.AudioMessageMarker
import com.torribex.live.domain.models.direct.Message

class MultiImageMessageItem(
        message: Message,
        val caption: String?,
        val highlighted: Boolean
) : BaseMessageItem(message), AudioMessageMarker {

    val isLocal: Boolean
        get() = highlighted

    val isHighlighted: Boolean
        get() = highlighted

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as MultiImageMessageItem
        if (caption != other.caption) return false
        if (highlighted != other.highlighted) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (caption?.hashCode() ?: 0)
        return 31 * result + highlighted.hashCode()
    }
}
