/*
 * Refreshes one publication from the server and records whether it is still available. fetch picks
 * the endpoint by type: a post is stored through the subscription DAO, and a flips entity goes
 * through a task on the download DAO's database. It then writes the resulting status through the
 * history DAO and returns that status. A 403 from the server marks the publication unavailable,
 * while other server errors leave it available.
 */
package app.repository

import androidx.room.CoroutinesRoom
import app.data.dao.DatabaseTask as AccumulateResultTask
import app.direct.mapping.toFlipsEntity
import app.direct.mapping.toPostWithMedia
import com.torribex.live.data.exceptions.ServerApiException
import com.torribex.live.data.models.requests.GetPostRequest
import com.torribex.live.domain.models.PublicationType
import com.torribex.live.domain.models.direct.AvailableStatus
import app.repository.DialogRepository as DirectRepository

class FetchPublication(
        private val type: PublicationType,
        private val directRepository: DirectRepository,
        private val postUUID: String,
        private val stream: String
) {

    suspend fun fetch(): Boolean {
        var isActive = true
        try {
            // Types other than POST and FLIPS fetch nothing but are still recorded as available.
            when (type) {
                PublicationType.POST -> {
                    val res = directRepository.postsService.getPost(GetPostRequest(postUUID))
                    val post = res.data?.post?.let { toPostWithMedia(it) }
                    post?.let { directRepository.database.subscriptionDao().savePostWithMedia(it) }
                }
                PublicationType.FLIPS -> {
                    val res = directRepository.postsService.getOneFlips(postUUID)
                    val flips = res.data?.flips?.let { toFlipsEntity(it) }
                    flips?.let {
                        val downloadDao = directRepository.database.downloadDao()
                        CoroutinesRoom.execute(downloadDao.database, true, AccumulateResultTask(downloadDao, 11, it))
                    }
                }
                else -> {}
            }
        }catch (e: ServerApiException) {
            // Only 403 clears the flag, so a 500 still records the publication as available.
            // Exceptions that are not ServerApiException escape before any status is written.
            isActive = !(e.statusCode == 403)
        }
        val historyDao = directRepository.database.historyDao()
        CoroutinesRoom.execute(historyDao.database, true, AvailableStatusTask(historyDao, AvailableStatus.fromBoolean(isActive).name, postUUID, stream))
        return isActive
    }
}
