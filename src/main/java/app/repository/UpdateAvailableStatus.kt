/*
 * Runs UpdateStatusTask for a single post UUID against the history DAO's database.
 */
package app.repository

class UpdateAvailableStatus(
        private val directRepository: DirectRepository,
        private val postUUID: String
) {

    suspend fun update() {
        val historyDao = directRepository.database.historyDao()
        historyDao.database.execute(UpdateStatusTask(historyDao, listOf(postUUID), 1))
    }
}
