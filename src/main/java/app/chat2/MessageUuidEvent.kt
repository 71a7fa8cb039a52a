package app.chat2

/**
 * The message menu's action 5: the chosen message's uuid, emitted on the chat view model's message
 * channel for its collectors (none is in the build yet).
 */
data class MessageUuidEvent(val messageUuid: String) : AnswerTarget {
    override val name: String get() = ""

    override fun getAnswerText(): String = messageUuid
}
