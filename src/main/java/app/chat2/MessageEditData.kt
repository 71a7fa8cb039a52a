/*
 * Pairs a name with a message uuid, which getAnswerText returns.
 */
package app.chat2

data class MessageEditData(
    override val name: String,
    val messageUuid: String
) : AnswerTarget {
    override fun getAnswerText(): String? {
        return messageUuid
    }

}
