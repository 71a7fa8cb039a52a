package app.chat2

/**
 * The chat's empty event: no name and no text (MessageActionClickListener emits it when deleting a
 * message left its dialog empty).
 */
object ChatEventEmpty : AnswerTarget {
    override val name: String = ""

    override fun getAnswerText(): String? = null
}
