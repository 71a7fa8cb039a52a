/*
 * Holds a name, a message uuid and an optional nickname as an AnswerTarget whose answer text is
 * the message uuid. Equality and hashing cover all three fields.
 */
package app.chat2

class MessageAnswerData(override val name: String, val messageUuid: String, val nickname: String?): AnswerTarget {
    override fun getAnswerText(): String = messageUuid

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageAnswerData) return false

        if (name != other.name) return false
        if (messageUuid != other.messageUuid) return false
        if (nickname != other.nickname) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + messageUuid.hashCode()
        // A null nickname contributes 0, which agrees with equals treating two null nicknames as
        // equal.
        result = 31 * result + (nickname?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MessageAnswerData(name=$name, messageUuid=$messageUuid, nickname=$nickname)"
    }
}
