/*
 * Marks the given stories as viewed, then keeps the users from those stories whose
 * observeHasUnseen flow first emits true and passes them to setUserSeen.
 */
package app.repository

import com.torribex.live.domain.models.ViewedStory
import kotlinx.coroutines.flow.first

class StoryViewerFilter(
    private val owner: StoryRepository,
    private val viewedStories: List<ViewedStory>
) {
    suspend fun filter() {
        owner.database.notificationDao().markStoryAsView(viewedStories)

        val unseenUsers = owner.database.notificationDao().getUnseenStoryUsers(
            viewedStories.map { it.storyUUID }
        )
        val seenUsers = unseenUsers.filter {
            owner.database.notificationDao().observeHasUnseen(it).first()
        }
        owner.database.subscriptionDao().setUserSeen(seenUsers)
    }
}
