/*
 * Replaces the stored stories for one login with the last 24 hours fetched from the server.
 */
package app.repository

import app.mappers.toStory24hWithRelations

class StoriesSyncer(
    private val owner: StoryRepository,
    private val login: String,
) {
    suspend fun sync() {
        (owner.storiesService.getStoriesLast24h(login)).data?.stories?.toStory24hWithRelations()
            .orEmpty().also { list ->
                val storyDao = owner.database.storyDao()
                // A null response still runs the delete, so that login is left with no stories.
                storyDao.deleteStoriesByLogin(listOf(login))
                storyDao.insertStories(list)
            }
    }
}
