/*
 * Reloads a story and checks whether one media item is still part of it. The availability is saved
 * for the story in the history database, and the story is returned together with the flag.
 */
package app.repository

import com.torribex.live.data.exceptions.ServerApiException
import com.torribex.live.data.models.requests.UserStoryRequest
import com.torribex.live.domain.models.Story
import com.torribex.live.domain.models.direct.AvailableStatus
import app.mappers.toStory
import androidx.room.CoroutinesRoom

class FetchStoryMedia(
    private val storyUUID: String,
    private val stream: String,
    private val mediaUUID: String,
    private val directRepository: DialogRepository,
) {

    suspend fun fetch(): Pair<Story?, Boolean> {
        var story: Story? = null
        var isActive = true
        try {
            val res = directRepository.storiesService.getStory(UserStoryRequest(storyUUID))
            story = res.data?.story?.toStory()
            // A missing story counts as unavailable. For example, a story whose media UUIDs are a
            // and b gives false for mediaUUID c.
            isActive = story?.media?.any { it.uuid == mediaUUID } ?: false
        }catch (e: ServerApiException) {
            // Only 403 marks the story unavailable; any other server error keeps true and returns
            // a null story.
            isActive = !(e.statusCode == 403)
        }
        val historyDao = directRepository.database.historyDao()
        CoroutinesRoom.execute(historyDao.database, true, AvailableStatusTask(historyDao, listOf(stream), AvailableStatus.fromBoolean(isActive).name, storyUUID))
        return Pair(story, isActive)
    }
}
