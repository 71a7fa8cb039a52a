package app.comment.holder

import app.adapters.DiffComparable
import app.adapters.ListUpdate
import app.adapters.DiffItem
import com.torribex.live.domain.models.stories.FeedStory
import app.stories6.FeedStoryUserUiItem
import com.torribex.live.domain.models.ContentProgressInfo
import app.feed.stories.FeedFragmentHolder
import app.feed.stories.FeedStoryOpener
import app.media2.PlayerObserver
import app.presentation.adapters.models.UserStories
import app.recycler.LinearSpacingDecoration
import paging.LoadMoreScrollListener
import app.publication2.EmptyItem
import app.stories6.StoriesAdapter
import app.story.media.StoryMediaAdapter
import app.story.media.UserStoryMediaItem
import app.ui.binding.ContentItemBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ui.adapters.ItemEventListener

/**
 * Row holder whose own item carries no data. Both lists are driven by the flows passed in and
 * collected on controllerScope until onDetach.
 */
internal class StoriesFeedController(
    binding: ContentItemBinding,
    private val storyRepository: FeedFragmentHolder,
    private val postOpener: FeedStoryOpener,
    private val storyOpener: FeedStoryOpener,
    storiesFlow: Flow<List<FeedStory>>,
    userStoriesFlow: Flow<UserStories?>,
    postUploadProgress: StateFlow<ContentProgressInfo?>,
    storyUploadProgress: StateFlow<ContentProgressInfo?>,
    private val playersProvider: PlayerObserver,
) : ListUpdate(binding), ItemEventListener {

    /**
     * Main.immediate applies emissions without a redispatch when already on the main thread.
     * SupervisorJob keeps one failing collector from cancelling the other three.
     */
    private val controllerScope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())

    /**
     * No locking, so this must only be touched from the main thread; init touches it first.
     */
    private val storiesAdapter: StoriesAdapter by lazy(LazyThreadSafetyMode.NONE) {
        StoriesAdapter(storyRepository, postOpener)
    }

    private val userStoriesAdapter: StoryMediaAdapter by lazy {
        StoryMediaAdapter(storyOpener, playersProvider)
    }

    private val itemSpacingDecoration: LoadMoreScrollListener by lazy {
        LoadMoreScrollListener(STORIES_THRESHOLD, null, null)
    }

    init {
        // One decoration instance is shared by both lists
        val itemDecoration by lazy { LinearSpacingDecoration(right = (8 * binding.root.resources.displayMetrics.density).toInt()) }
        binding.run {
            storiesList.addItemDecoration(itemDecoration)
            userStoriesList.addItemDecoration(itemDecoration)
            storiesList.adapter = storiesAdapter
            userStoriesList.adapter = userStoriesAdapter
            // Keeps up to six off-screen item views bound, so scrolling back does not rebind them.
            userStoriesList.setItemViewCacheSize(6)
            storiesList.addOnScrollListener(itemSpacingDecoration)
        }
        collectFlow(storiesFlow, ::onStoriesCollect)
        collectFlow(userStoriesFlow, ::onUserStories)
        collectFlow(postUploadProgress, ::onPostUploadProgress)
        collectFlow(storyUploadProgress, ::onStoryUploadProgress)
    }

    /**
     * cancellable() checks for cancellation on each emission, so cancelling controllerScope stops
     * delivery even if a flow never checks.
     */
    private fun <T> collectFlow(flow: Flow<T>, action: suspend (T) -> Unit) {
        flow.cancellable().onEach { action(it) }.launchIn(controllerScope)
    }

    override fun bind(item: DiffItem) {
        // Intentionally empty: the lists are filled from the collected flows
    }

    override fun applyUpdates(item: DiffItem, payloads: List<Any>) {
        // Intentionally empty: the lists are filled from the collected flows
    }

    /**
     * Players are stopped and freed before the scope is cancelled. The scroll listener is then
     * removed so later scrolls no longer reach storyRepository.
     */
    override fun onDetach() {
        playersProvider.stopAll()
        playersProvider.markAllFree()
        controllerScope.coroutineContext.cancel()
        (binding as ContentItemBinding).storiesList.removeOnScrollListener(itemSpacingDecoration)
    }

    /**
     * Any viewer state change releases every player, not only the changed item's.
     */
    override fun onItemChanged(item: Any) {
        playersProvider.releaseAll()
    }

    /** The followed users with stories, one avatar each. */
    private fun onStoriesCollect(stories: List<FeedStory>) {
        storiesAdapter.submitList(stories.map(::FeedStoryUserUiItem))
    }

    /** The selected user's story media (none while no user is selected). */
    private fun onUserStories(userStories: UserStories?) {
        @Suppress("UNCHECKED_CAST")
        userStoriesAdapter.submitList(userStories?.tags.orEmpty() as List<UserStoryMediaItem>)
    }

    /** A post's upload progress, shown while it uploads (hidden when there is none). */
    private fun onPostUploadProgress(progress: ContentProgressInfo?) {
        contentBinding.firstUploadInfoView.bind(progress)
    }

    /** A story's upload progress. */
    private fun onStoryUploadProgress(progress: ContentProgressInfo?) {
        contentBinding.secondUploadInfoView.bind(progress)
    }

    private val contentBinding get() = binding as ContentItemBinding

    private companion object {
        /** The next stories page is asked for this many items before the end (no loader yet: FeedStoriesRow is pending). */
        const val STORIES_THRESHOLD = 5
    }
}

/** The row's lists: the followed users' stories (the id the profile's stories row uses) and the selected user's media. */
private val ContentItemBinding.storiesList get() = secondRecyclerView
private val ContentItemBinding.userStoriesList get() = firstRecyclerView
