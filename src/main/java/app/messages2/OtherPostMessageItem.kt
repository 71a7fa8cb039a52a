/*
 * A post message item that adds an owner name and an ownership flag, and includes both in equality
 * and hashing on top of the base comparison.
 */
package app.messages2

import app.direct.marker.AudioMessageMarker
import com.torribex.live.domain.models.direct.Message

class OtherPostMessageItem(
    message: Message,
    val ownerName: String?, val own: Boolean
) : PostMessageItem(message), AudioMessageMarker {

    fun isOwn(): Boolean {
        return own
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact runtime class, so another subclass with equal fields is unequal.
        if (other?.javaClass != javaClass) return false
        if (!super.equals(other)) return false

        other as OtherPostMessageItem

        if (ownerName != other.ownerName) return false
        if (own != other.own) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A null owner name contributes 0, consistent with equals treating two nulls as equal.
        result = 31 * result + (ownerName?.hashCode() ?: 0)
        result = 31 * result + own.hashCode()
        return result
    }
}
