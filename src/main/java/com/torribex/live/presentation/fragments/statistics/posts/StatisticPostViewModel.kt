/*
 * Loads one post's statistics for the screen, using the navigation argument read from
 * SavedStateHandle during construction. loadStatistic fetches through the repository inside
 * launchSafe and emits the result into a state flow that replays its latest value. The fragment
 * reads the preview details through getArgs, which exposes only the shared StatisticArgs view.
 */
package com.torribex.live.presentation.fragments.statistics.posts

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.repository.PostRepositoryImpl
import statistic.StatisticArgs
import statistic.StatisticListMapper

@HiltViewModel
class StatisticPostViewModel @Inject constructor(
    val repository: PostRepositoryImpl,
    savedStateHandle: SavedStateHandle
) : StatisticListMapper() {

    private val args: StatisticPostArgs

    // Reads the required navigation argument from the saved state
    init {
        val arguments = HashMap<String, Any>()
        // A missing key and a null value are checked separately, each with its own message; either
        // way construction throws, so this view model cannot exist without the argument.
        if (!savedStateHandle.contains("statisticArgs")) {
            throw IllegalArgumentException("Required argument \"statisticArgs\" is missing and does not have an android:defaultValue")
        }
        val statisticArgs = savedStateHandle.get<StatisticPostArgs>("statisticArgs")
            ?: throw IllegalArgumentException("Argument \"statisticArgs\" is marked as non-null but was passed a null value.")
        arguments["statisticArgs"] = statisticArgs
        // args ends up as the same object read from the saved state.
        args = arguments["statisticArgs"] as StatisticPostArgs
    }

    private val _state = MutableSharedFlow<StatisticPostState>(replay = 1)
    val state = _state.asSharedFlow()

    private val _events = MutableSharedFlow<StatisticPostEvents>(replay = 1)
    val events = _events.asSharedFlow()

    fun getArgs(): StatisticArgs = args

    /**
     * Each call starts a new fetch and emits a fresh state only after getPostStatistic returns for
     * the post's postUuid.
     */
    fun loadStatistic() {
        launchSafe {
            _state.emit(StatisticPostState(repository.getPostStatistic(args.postUuid)))
        }
    }
}
