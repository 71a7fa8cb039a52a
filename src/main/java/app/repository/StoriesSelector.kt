package app.repository

/**
 * The local part of DialogRepository.removeDialogs: the stored dialog of each user and its
 * messages are deleted (run inside one transaction).
 */
class StoriesSelector(
    private val repository: DialogRepository,
    private val userUuids: List<String>,
) {
    suspend fun run() {
        for (userUuid in userUuids) {
            repository.deleteDialog(userUuid)
        }
    }
}
