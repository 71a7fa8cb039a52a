/*
 * Holds a story's statistics for the screen, with the navigation argument read from
 * SavedStateHandle during construction. It exposes three flows that replay their latest value:
 * state, reactions as links, and lists of UiModel as events. StoryStatisticLoader gets internal
 * access to their mutable sides, and loadStatistic runs that loader inside launchSafe. Because
 * each flow replays, collectors started after loading still receive the latest value. Unlike in
 * the post view model, args is public, while getArgs returns the shared StatisticArgs view.
 */
package com.torribex.live.presentation.fragments.statistics.stories

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import statistic.StatisticArgs
import statistic.StatisticListMapper
import app.stories5.StoryRepository
import app.statistics.story.StoryStatisticLoader
import statistic.UiModel

@HiltViewModel
class StatisticStoryViewModel @Inject constructor(
    val repository: StoryRepository,
    savedStateHandle: SavedStateHandle
) : StatisticListMapper() {

    val args: StatisticStoryArgs

    // Reads the required navigation argument from the saved state
    init {
        val arguments = HashMap<String, Any>()
        // A missing key and a null value each throw, so construction fails without a
        // StatisticStoryArgs under this key.
        if (!savedStateHandle.contains("statisticStoryArgs")) {
            throw IllegalArgumentException("Required argument \"statisticStoryArgs\" is missing and does not have an android:defaultValue")
        }
        val statisticStoryArgs = savedStateHandle.get<StatisticStoryArgs>("statisticStoryArgs")
            ?: throw IllegalArgumentException("Argument \"statisticStoryArgs\" is marked as non-null but was passed a null value.")
        arguments["statisticStoryArgs"] = statisticStoryArgs
        args = arguments["statisticStoryArgs"] as StatisticStoryArgs
    }

    private val _state = MutableSharedFlow<StatisticStoryState>(replay = 1)
    val state = _state.asSharedFlow()

    /**
     * The story's reactions. With replay = 1, a late subscriber still gets the latest value.
     */
    private val _links = MutableSharedFlow<List<StatisticReactionUiModel>>(replay = 1)
    val links = _links.asSharedFlow()

    /**
     * Despite the name, these events are lists of UiModel, not messages.
     */
    private val _events = MutableSharedFlow<List<UiModel>>(replay = 1)
    val events = _events.asSharedFlow()

    /** The flows StoryStatisticLoader emits into. */
    internal val mutableState get() = _state
    /**
     * These getters return the same flow instances each time, so whatever the loader emits reaches
     * the public flows the fragment collects.
     */
    internal val mutableLinks get() = _links
    internal val mutableEvents get() = _events

    fun getArgs(): StatisticArgs = args

    /**
     * Each call builds a new loader bound to this view model and runs it once.
     */
    fun loadStatistic() {
        launchSafe {
            StoryStatisticLoader(this@StatisticStoryViewModel).load()
        }
    }
}
