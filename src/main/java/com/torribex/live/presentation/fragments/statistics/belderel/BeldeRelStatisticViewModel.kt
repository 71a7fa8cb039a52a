/*
 * Turns search text into a paged statistics stream for the story and media named in the
 * saved-state arguments. Each new text restarts the repository query. The latest page data is
 * replayed and cached, so the fragment's list survives being collected again.
 */
package com.torribex.live.presentation.fragments.statistics.belderel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.stories2.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.stories5.StoryRepository as StoryUseCase
import belderel.StoryViewStatisticItem
import statistics.getBeldeRel

@HiltViewModel
class BeldeRelStatisticViewModel @Inject constructor(
    private val repository: StoryUseCase,
    handle: SavedStateHandle
): BaseViewModel() {
    private val args: BeldeRelStatisticArgs

    /**
     * This block must stay above the second init, because init blocks and initializers run in
     * textual order and the query pipeline reads args.
     */
    init {
        if (!handle.contains("beldeRelArgs")) {
            throw IllegalArgumentException("Required argument \"beldeRelArgs\" is missing and does not have an android:defaultValue")
        }
        args = handle.get<BeldeRelStatisticArgs>("beldeRelArgs")
            ?: throw IllegalArgumentException("Argument \"beldeRelArgs\" is marked as non-null but was passed a null value.")
    }

    /**
     * replay = 1 lets a collector that arrives later, such as a recreated view, receive the last
     * paging data at once.
     */
    val queryEvents = MutableSharedFlow<PagingData<StoryViewStatisticItem>>(replay = 1)
    val statistics = queryEvents.cachedIn(viewModelScope)
    val queryText = MutableStateFlow("")

    init {
        // flatMapLatest cancels the previous query's paging flow when the text changes. The
        // starting value "" runs one load as soon as the ViewModel is built.
        queryText
            .flatMapLatest { query -> repository.api.getBeldeRel(args.storyUuid, args.mediaUuid, query) }
            .distinctUntilChanged()
            .onEach { queryEvents.emit(it) }
            .launchIn(viewModelScope)
    }

    /**
     * Both branches store the text, since empty text is already "". MutableStateFlow ignores a
     * value equal to its current one, so repeating the same text starts no new query.
     */
    fun makeQuery(text: String){
        if (text.isNotEmpty()) {
            queryText.value = text
        } else {
            queryText.value = ""
        }
    }
}
