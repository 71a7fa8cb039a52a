package com.torribex.live.presentation.fragments.statistics.stories

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import statistic.StatisticArgs
import statistic.StatisticListMapper
import app.stories5.StoryRepository

@HiltViewModel
class StatisticStoryViewModel @Inject constructor(
    val repository: StoryRepository,
    savedStateHandle: SavedStateHandle
) : StatisticListMapper() {

    private val args: StatisticStoryArgs

    // Reads the required navigation argument from the saved state
    init {
        val arguments = HashMap<String, Any>()
        // A missing key and a key holding null fail with separate messages, so the screen cannot
        // open without story arguments.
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
     * The value type is nullable. With replay = 1, a late subscriber still gets the latest value,
     * including null.
     */
    private val _links = MutableSharedFlow<StoryMediaStatisticUi?>(replay = 1)
    val links = _links.asSharedFlow()

    private val _events = MutableSharedFlow<StatisticStoryEvents>(replay = 1)
    val events = _events.asSharedFlow()

    /**
     * This returns the shared interface and keeps storyUuid and mediaUuid inside the ViewModel.
     */
    fun getArgs(): StatisticArgs = args

    fun loadStatistic() {
        launchSafe {
            _state.emit(repository.getStoryStatistic(args.storyUuid, args.mediaUuid))
        }
    }
}
