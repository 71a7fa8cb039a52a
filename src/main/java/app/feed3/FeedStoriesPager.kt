package app.feed3

import app.mappers.toFeedStories
import app.mappers.toFeedStoryEntities
import app.stories3.OtherEvvoDorItem
import com.torribex.live.data.models.requests.StoriesOffsetRequest
import com.torribex.live.domain.models.EvvoDor
import com.torribex.live.presentation.viewmodels.feed.FeedStoriesViewModel

/**
 * The stories pager's pages: the feed's stories, one page per followed user in the server's order
 * (the first page of feed stories, as StoriesPagingSource's loadInitial asks for it), each the
 * user's story day as the row's FeedStory gives it. StoriesPagingSource keeps them in the database
 * for storiesFlowImpl to read back; those steps don't compile yet (README), so the pages come
 * straight from the server's answer.
 */
internal fun FeedStoriesViewModel.loadFeedStories() {
    launchSafeWithoutLoading {
        val stories = storiesRepository.api.storiesService.getFeedStories(StoriesOffsetRequest(0, 10)).data?.stories.orEmpty()
        var index = 0
        storiesState.value = stories.flatMap { it.toFeedStoryEntities(index++) }.toFeedStories()
            .map { story -> OtherEvvoDorItem(EvvoDor.from(story), story.isSeen) }
    }
}
