package app.feed3

import app.mappers.toFeedStories
import app.mappers.toFeedStoryEntities
import app.stories5.StoryRepository
import com.torribex.live.data.models.requests.StoriesOffsetRequest
import com.torribex.live.presentation.viewmodels.feed.FeedViewModel

/**
 * The feed's stories row: the first page of the followed users' stories, as StoriesPagingSource's
 * loadInitial asks the server for it (offset 0, ten users), one FeedStory per user in the server's
 * order, handed to FeedStoryLoader. StoriesPagingSource keeps the page in the database for
 * StoryRepository.state to read back (FeedStoriesRow); those steps don't compile yet (README), so
 * the page goes to the row straight from the answer.
 */
internal fun FeedViewModel.loadStoriesRow(storyRepository: StoryRepository) {
    launchSafeWithoutLoading {
        val stories = storyRepository.api.storiesService.getFeedStories(StoriesOffsetRequest(0, 10)).data?.stories.orEmpty()
        var index = 0
        FeedStoryLoader(this@loadStoriesRow).load(stories.flatMap { it.toFeedStoryEntities(index++) }.toFeedStories())
    }
}
