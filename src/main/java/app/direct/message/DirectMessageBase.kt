/*
 * Copies a direct Message's fields once, at construction, into a chat list item that compares by
 * value. All fields are fixed except active, which is mutable and starts as true. equals and
 * hashCode cover the same twelve fields. Two items are therefore equal only when every copied
 * field and the current active flag match.
 */
package app.direct.message

import com.torribex.live.domain.models.direct.Message
import com.torribex.live.domain.models.direct.MessageReply
import com.torribex.live.domain.models.direct.MessageState

abstract class DirectMessageBase(message: Message) : ChatMessageItem {

    override val uuid: String = message.uuid
    override val serverUuid: String? = message.serverUuid
    val timestamp: Long = message.timestamp
    val unread: Boolean = message.isUnread
    val edited: Boolean = message.isEdited
    /**
     * active takes part in equals and hashCode. Changing it while the item is stored in a
     * hash-based set or map changes its hash, and the item can no longer be found there.
     */
    var active: Boolean = true
    val forwardAuthorUuid: String? = message.forwardAuthorUUID
    val forwardAuthorLogin: String? = message.forwardAuthorLogin
    val messageAuthorLogin: String? = message.messageAuthorLogin
    val messageState: MessageState = message.messageState
    val replyMessage: MessageReply? = message.replyMessage
    val lastMessage: Boolean = message.isLastMessage

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any subclass instance passes this check. Only the base fields below are compared, so
        // subclass fields never affect equality.
        if (other !is DirectMessageBase) return false

        if (uuid != other.uuid) return false
        if (serverUuid != other.serverUuid) return false
        if (timestamp != other.timestamp) return false
        if (unread != other.unread) return false
        if (edited != other.edited) return false
        if (active != other.active) return false
        if (forwardAuthorUuid != other.forwardAuthorUuid) return false
        if (forwardAuthorLogin != other.forwardAuthorLogin) return false
        if (messageAuthorLogin != other.messageAuthorLogin) return false
        if (messageState != other.messageState) return false
        if (replyMessage != other.replyMessage) return false

        return lastMessage == other.lastMessage
    }

    override fun hashCode(): Int {
        // Combines the fields with the usual multiplier of 31. A null nullable field adds 0, which
        // matches the null-safe comparisons in equals.
        var result = uuid.hashCode()
        result = 31 * result + (serverUuid?.hashCode() ?: 0)
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + unread.hashCode()
        result = 31 * result + edited.hashCode()
        result = 31 * result + active.hashCode()
        result = 31 * result + (forwardAuthorUuid?.hashCode() ?: 0)
        result = 31 * result + (forwardAuthorLogin?.hashCode() ?: 0)
        result = 31 * result + (messageAuthorLogin?.hashCode() ?: 0)
        result = 31 * result + messageState.hashCode()
        result = 31 * result + (replyMessage?.hashCode() ?: 0)
        result = 31 * result + lastMessage.hashCode()
        return result
    }
}
