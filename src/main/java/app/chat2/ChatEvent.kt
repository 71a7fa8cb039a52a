package app.chat2

/**
 * An event of the chat screen, such as a shared publication or a deleted message. It goes out on the
 * chat view model's message channel, so it is an AnswerTarget with no name and no text.
 */
interface ChatEvent : AnswerTarget {
    override val name: String get() = ""

    override fun getAnswerText(): String? = null
}
