/*
 * Asks the direct service for messages and reports true when at least one comes back; a missing
 * body counts as none.
 */
package app.repository

class ChatHasMessagesCheck(private val repository: DialogRepository) {
    suspend fun hasMessages(): Boolean {
        return !repository.directService.getMessages(
            1,
            null,
            null,
            null,
            true
        ).data?.messages.isNullOrEmpty()
    }
}
