/*
 * Feeds the stories screen its starting story: init reads the required "headerStory" argument from
 * the SavedStateHandle, throws IllegalArgumentException if it is absent or null, turns it into the
 * Story that story overrides, and then calls refreshEvvoDor(). Everything else comes from
 * StoriesViewModel, to which the constructor passes its dependencies.
 */
package com.torribex.live.presentation.fragments.search

import account.AccountProvider
import androidx.lifecycle.SavedStateHandle
import app.repository.ProfileRepository as M1_2
import com.torribex.live.domain.models.Story
import com.torribex.live.presentation.fragments.search.args.StoryArg
import dagger.hilt.android.lifecycle.HiltViewModel
import events.EventsRepository
import app.device.AppHelper
import mappers.Mapper
import app.recommendations.RecommendationsRepository
import preferences.AppInitializer
import javax.inject.Inject
import app.navigation5.RecommendationsPagingSource

@HiltViewModel
class ReelsStoriesViewModel @Inject constructor(
    accountProvider: AccountProvider,
    recommendationsRepository: RecommendationsRepository,
    appInitializer: AppInitializer,
    appHelper: AppHelper,
    storyMapper: Mapper,
    userMapper: Mapper,
    mediaMapper: Mapper,
    evvoDorMapper: Mapper,
    savedStateHandle: SavedStateHandle,
    cacheTask: M1_2,
    eventsRepository: EventsRepository,
    recommendationsSource: RecommendationsPagingSource,
) : StoriesViewModel(
    recommendationsRepository,
    eventsRepository,
    recommendationsSource,
    accountProvider,
    appHelper,
    storyMapper,
    appInitializer,
    userMapper,
    mediaMapper,
    cacheTask,
    evvoDorMapper
) {
    /**
     * Assigned once in init.
     */
    override val story: Story

    init {
        // Reads the required "headerStory" navigation argument
        val map = HashMap<String, Any>()
        // contains and the null check are separate, so a missing key and a key holding null fail
        // with different messages.
        if (!savedStateHandle.contains("headerStory")) {
            throw IllegalArgumentException("Required argument \"headerStory\" is missing and does not have an android:defaultValue")
        }
        val arg = savedStateHandle.get<StoryArg>("headerStory")
            ?: throw IllegalArgumentException("Argument \"headerStory\" is marked as non-null but was passed a null value.")
        map["headerStory"] = arg
        story = (map["headerStory"] as StoryArg).toStory()
        // Called last, once story holds its value.
        refreshEvvoDor()
    }
}
