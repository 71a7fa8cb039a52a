/*
 * Adds a caption and a fromCurrentUser flag to an audio message item and carries
 * AudioMessageMarker. Equality requires the base checks plus both new fields, and hashCode folds
 * them in the same order so equal items hash alike.
 */
package app.chat.audio2

import app.direct.marker.AudioMessageMarker
import com.torribex.live.domain.models.direct.Message

class OtherAudioMessageItem(
    message: Message,
    val caption: String?,
    fromCurrentUser: Boolean
) : AudioMessageItem(message), AudioMessageMarker {
    val fromCurrentUser = fromCurrentUser

    fun isFromCurrentUser(): Boolean = fromCurrentUser

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match is needed here, unlike the base class's is-check.
        if (other?.javaClass != javaClass) return false
        if (!super.equals(other)) return false

        other as OtherAudioMessageItem

        if (caption != other.caption) return false
        if (fromCurrentUser != other.fromCurrentUser) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A null caption contributes 0.
        result = 31 * result + (caption?.hashCode() ?: 0)
        result = 31 * result + fromCurrentUser.hashCode()
        return result
    }
}
