package app.chat2

/**
 * What a chat message answers or edits: a display name and the text (a message uuid) sent with it.
 */
interface AnswerTarget {
    val name: String

    fun getAnswerText(): String?
}
