/*
 * A story-message list item that also carries a username and an avatar flag, both of which count
 * in equality.
 */
package app.messages3

import app.direct.marker.AudioMessageMarker
import com.torribex.live.domain.models.direct.Message

class OtherStoryMessageItem(
    message: Message,
    val username: String?,
    val showAvatar: Boolean,
) : StoryMessageItem(message), AudioMessageMarker {

    fun shouldShowAvatar(): Boolean = showAvatar

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // The superclass check compares every story field first.
        if (!super.equals(other)) return false

        other as OtherStoryMessageItem

        if (username != other.username) return false
        if (showAvatar != other.showAvatar) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A null username hashes to 0 through Kotlin's nullable hashCode().
        result = 31 * result + username.hashCode()
        result = 31 * result + showAvatar.hashCode()
        return result
    }

}
