/*
 * Routes story viewer events for three fragment types, either to the fragment's view model or to
 * the StoryActionsHandler the adapter was built with. StoryListener calls that are not overridden
 * go straight to that handler through delegation. The overrides branch on the fragment's runtime
 * type: view tracking and media taps start view model coroutines, statistics and playback data are
 * emitted on view model channels, and the rest go back to the handler. Some events are dropped for
 * single-story or 24-hour fragments.
 */
package app.feed.stories

import app.navigation6.StoryMediaEmitter
import app.navigation6.StoryViewModel
import app.profile.work.LinkNavigation
import app.profile.work.MediaFetchJob
import app.profile.work.StoryRequestCollector
import app.profile.work.SubscribeNavigation
import app.stories3.MediaAdapterProvider
import app.stories3.StoryListener
import com.torribex.live.domain.models.Link
import com.torribex.live.domain.models.Media
import com.torribex.live.presentation.fragments.base.BaseStoryDialogFragment
import com.torribex.live.presentation.fragments.feed.Stories24hDialogFragment
import com.torribex.live.presentation.fragments.profile.ProfileStoriesFragment
import com.torribex.live.presentation.fragments.statistics.stories.StatisticStoryArgs
import com.torribex.live.presentation.fragments.statistics.belderel.BeldeRelStatisticArgs
import com.torribex.live.presentation.fragments.story.BaseSingleStoryFragment

/**
 * The primary constructor is private, and each public constructor pairs a fragment type with a
 * StoryActionsHandler. That is why every cast of the delegate to StoryActionsHandler below
 * succeeds.
 */
class StoryCallbackAdapter private constructor(
    private val mediaAdapterProvider: BaseStoryDialogFragment,
    private val StoryAdapter: StoryListener
) : StoryListener by StoryAdapter, MediaAdapterProvider {

    override fun onStoryOpened(storyUuid: String, mediaUuid: String) {
        (StoryAdapter as StoryActionsHandler).onStoryOpened(storyUuid, mediaUuid)
    }

    /**
     * Starts a tracking coroutine, chosen by fragment type, that takes both ids. The checks are
     * separate ifs rather than a when, so a fragment matching several types would start several
     * jobs.
     */
    override fun onStoryViewed(storyUuid: String, storyMediaUuid: String) {
        if (mediaAdapterProvider is Stories24hDialogFragment) {
            val model = mediaAdapterProvider.getViewModel()
            model.launchSafeWithoutLoading(StoriesRefreshCollector(model, storyUuid, storyMediaUuid))
        }

        if (mediaAdapterProvider is ProfileStoriesFragment) {
            val model = mediaAdapterProvider.getViewModel()
            model.launchSafeWithoutLoading(StoryRequestCollector(model, storyUuid, storyMediaUuid))
        }

        if (mediaAdapterProvider is BaseSingleStoryFragment) {
            // This fragment's getViewModel result must be a StoryViewModel, or the cast throws.
            val model = mediaAdapterProvider.getViewModel() as StoryViewModel
            model.launchSafeWithoutLoading(StoryMediaEmitter(model, storyUuid, storyMediaUuid))
        }
    }

    override fun close() {
        (StoryAdapter as StoryActionsHandler).close()
    }

    /**
     * Single-story fragments open the link's url themselves; the others pass the whole Link to the
     * handler.
     */
    override fun onLinkClicked(link: Link) {
        when(mediaAdapterProvider) {
            is BaseSingleStoryFragment -> {
                mediaAdapterProvider.open(link.url)
            }

            else -> {
                (StoryAdapter as StoryActionsHandler).onLinkClicked(link)
            }
        }
    }

    /**
     * Uses launchSafe rather than the launchSafeWithoutLoading used for view tracking; the 24-hour
     * fragment gets its own coroutine type instead of MediaFetchJob.
     */
    override fun onMediaClicked(media: Media) {
        when(mediaAdapterProvider) {
            is ProfileStoriesFragment -> {
                val model = mediaAdapterProvider.getViewModel()
                model.launchSafe(MediaFetchJob(media, model))
            }

            is BaseSingleStoryFragment -> {
                val model = mediaAdapterProvider.getViewModel() as StoryViewModel
                model.launchSafe(MediaFetchJob(media, model))
            }

            is Stories24hDialogFragment -> {
                val model = mediaAdapterProvider.getViewModel()
                model.launchSafe(Stories24hMediaCoroutine(media, model))
            }
        }
    }

    /**
     * Progress reaches the handler only from profile and single-story fragments; the 24-hour
     * fragment discards it.
     */
    override fun onProgressChanged(progress: Int) {
        when (mediaAdapterProvider) {
            is ProfileStoriesFragment -> {
                (StoryAdapter as StoryActionsHandler).onProgressChanged(progress)
            }

            is BaseSingleStoryFragment -> {
                (StoryAdapter as StoryActionsHandler).onProgressChanged(progress)
            }

            is Stories24hDialogFragment -> {
            }
        }
    }

    /**
     * Only profile fragments react, emitting a LinkNavigation that carries both ids onto
     * mediaRequests.
     */
    override fun onStoryStatistics(storyUuid: String, mediaUuid: String) {
        when(mediaAdapterProvider) {
            is ProfileStoriesFragment -> {
                val model = mediaAdapterProvider.getViewModel()
                model.emitScoped(model.mediaRequests, LinkNavigation(
                    BeldeRelStatisticArgs(storyUuid, mediaUuid)
                ))
            }
            is BaseSingleStoryFragment -> {}
            is Stories24hDialogFragment -> {}
        }
    }

    override fun onStoryPlayback(
        storyUuid: String,
        mediaUuid: String,
        contentUrl: String,
        progress: Long,
        finished: Boolean,
        playbackQuality: Long
    ) {
        // Profile fragments send a SubscribeNavigation to mediaRequests, and 24-hour fragments
        // send a StatisticStoryWrapper to navigationChannel. Both carry the same
        // StatisticStoryArgs; single-story fragments send nothing.
        when(mediaAdapterProvider) {
            is ProfileStoriesFragment -> {
                val model = mediaAdapterProvider.getViewModel()
                model.emitScoped(model.mediaRequests, SubscribeNavigation(
                    StatisticStoryArgs(storyUuid, mediaUuid, contentUrl, progress, finished, playbackQuality)
                ))
            }
            is BaseSingleStoryFragment -> {}

            is Stories24hDialogFragment -> {
                val model = mediaAdapterProvider.getViewModel()
                model.emitScoped(model.navigationChannel, StatisticStoryWrapper(
                    StatisticStoryArgs(storyUuid, mediaUuid, contentUrl, progress, finished, playbackQuality)
                ))
            }
        }
    }

    /**
     * Single-story fragments never ask to pause; the others defer to the handler.
     */
    override fun shouldPause(): Boolean {
        return when(mediaAdapterProvider) {
            is BaseSingleStoryFragment -> {
                false
            }

            else -> {
                (StoryAdapter as StoryActionsHandler).shouldPause()
            }
        }
    }

    /**
     * Finish and dismiss events are dropped for single-story fragments and forwarded to the
     * handler for the rest.
     */
    override fun onStoryFinished() {
        when(mediaAdapterProvider) {
            is BaseSingleStoryFragment -> {

            }

            else -> {
                (StoryAdapter as StoryActionsHandler).onStoryFinished()
            }
        }
    }

    override fun onStoryDismissed() {
        when(mediaAdapterProvider) {
            is BaseSingleStoryFragment -> {

            }

            else -> {
                (StoryAdapter as StoryActionsHandler).onStoryDismissed()
            }
        }
    }

    /**
     * Profile opening and story start go to the handler for every fragment type.
     */
    override fun openProfile(uuid: String) {
        (StoryAdapter as StoryActionsHandler).openProfile(uuid)
    }

    override fun onStoryStarted(storyUUID: String, mediaUUID: String) {
        (StoryAdapter as StoryActionsHandler).onStoryStarted(storyUUID, mediaUUID)
    }

    constructor(fragment: ProfileStoriesFragment) : this(fragment, StoryActionsHandler(fragment, 2))

    constructor(fragment: Stories24hDialogFragment) : this(fragment, StoryActionsHandler(fragment, 1))

    constructor(fragment: BaseSingleStoryFragment) : this(fragment, StoryActionsHandler(fragment, 3))
}
