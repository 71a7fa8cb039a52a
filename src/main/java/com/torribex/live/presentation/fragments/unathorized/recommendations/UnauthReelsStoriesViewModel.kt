/*
 * Guest view model for reels stories. It forwards its dependencies to StoriesViewModel in the
 * order the superclass expects. It then requires the headerStory argument from saved state,
 * converts it into story, and only then calls refreshEvvoDor. Construction fails if the argument
 * is missing or null.
 */
package com.torribex.live.presentation.fragments.unathorized.recommendations

import account.AccountProvider
import androidx.lifecycle.SavedStateHandle
import app.repository.ProfileRepository as M1_2
import com.torribex.live.domain.models.Story
import com.torribex.live.presentation.fragments.search.args.StoryArg
import preferences.AppInitializer as ConfigProvider
import events.EventsRepository as AppEvents
import app.device.AppHelper
import app.recommendations.RecommendationsRepository as RecommendationFlipsRepository
import app.navigation5.RecommendationsPagingSource
import com.torribex.live.presentation.fragments.search.StoriesViewModel
import app.stories5.StoryRepository

/**
 * Four parameters share the StoryRepository type, so passing them in the wrong order still
 * compiles. The super call's order, not the parameter order, decides which repository fills which
 * slot.
 */
class UnauthReelsStoriesViewModel(
    accountProvider: AccountProvider,
    flipsRepository: RecommendationFlipsRepository,
    configProvider: ConfigProvider,
    appHelper: AppHelper,
    storyRepository: StoryRepository,
    evvoDorRepository: StoryRepository,
    beldeRelRepository: StoryRepository,
    storyLikesRepository: StoryRepository,
    savedStateHandle: SavedStateHandle,
    measurementClient: M1_2,
    appEvents: AppEvents,
    pagingSource: RecommendationsPagingSource,
) : StoriesViewModel(
    flipsRepository,
    appEvents,
    pagingSource,
    accountProvider,
    appHelper,
    storyRepository,
    configProvider,
    evvoDorRepository,
    beldeRelRepository,
    measurementClient,
    storyLikesRepository,
) {
    /**
     * Assigned only in init, after the superclass constructor has finished.
     */
    override val story: Story

    /**
     * This block runs after StoriesViewModel's constructor, so story holds its value only from
     * here on.
     */
    init {
        // Reads the required header story navigation argument
        val map = HashMap<String, Any>()
        // A missing key and a present-but-null value both throw IllegalArgumentException, each
        // with its own message.
        if (!savedStateHandle.contains("headerStory")) {
            throw IllegalArgumentException("Required argument \"headerStory\" is missing and does not have an android:defaultValue")
        }
        val arg = savedStateHandle.get<StoryArg>("headerStory")
            ?: throw IllegalArgumentException("Argument \"headerStory\" is marked as non-null but was passed a null value.")
        map["headerStory"] = arg
        // The map hands back the same arg just stored. toStory converts the navigation argument
        // into the domain Story.
        story = (map["headerStory"] as StoryArg).toStory()
        // Called only after story is assigned, so anything it reads from story is already set.
        refreshEvvoDor()
    }

}
