package app.feed3

import app.flow2.ProducerChannelFlow
import app.stories5.StoryRepository
import com.torribex.live.presentation.viewmodels.feed.FeedViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * FeedViewModel's stories row (the stories refresh through eventTracker, a StoriesPagingSource, and
 * the feed stories from storyRepository.state) and its debounced like requests, moved out of
 * FeedViewModel's body unchanged: StoriesPagingSource's database helpers, StoryRepository.state,
 * ProducerChannelFlow's (scope, function) form with its events and sendLike exist nowhere yet.
 * Not in the build (README); FeedViewModel's init calls this once they do.
 */
internal fun FeedViewModel.launchStoriesRowAndLikes(storyRepository: StoryRepository) {
        viewModelScope.launch(block = FeedRefreshCollector(this, null))
        storyRepository
            .state
            .observe(emptyList())
            .onEach(FeedStoryLoader(this, null))
            .launchIn(viewModelScope)
        // Like requests are debounced by one second
        likeDispatcher.events
            .debounce(1000L)
            .launchIn(viewModelScope)
}

    /**
     * sendLike is bound by its name and its JVM descriptor, which means (String, Boolean) plus a
     * continuation. Renaming sendLike or changing its parameters means updating both strings.
     */
    internal val FeedViewModel.likeDispatcher get() = ProducerChannelFlow(
        viewModelScope,
        FeedFunctionReference(
            3,
            this,
            FeedViewModel::class.java,
            "sendLike",
            "sendLike(Ljava/lang/String;ZLkotlin/coroutines/Continuation;)Ljava/lang/Object;",
            0,
            0
        )
    )
