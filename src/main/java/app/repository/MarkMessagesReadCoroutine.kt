package app.repository

import com.torribex.live.data.models.requests.direct.ReadMessageRequest

/**
 * Sends the read mark for those of the given server uuids that are still unread locally, then
 * marks them read locally. False when none is unread.
 */
class MarkMessagesReadCoroutine(
    private val messages: List<String>,
    private val repository: DialogRepository,
    private val dialogUuid: String,
) {
    suspend fun run(): Boolean {
        val unread = repository.database.historyDao().filterUnreadServerUuids(messages)
        if (unread.isEmpty()) return false
        repository.directService.readMessages(ReadMessageRequest(dialogUuid, unread))
        repository.database.historyDao().markRead(unread)
        return true
    }
}
