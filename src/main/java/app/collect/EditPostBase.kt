/*
 * Shared state for a post-editing screen: the tagged friends list, a text length counter, an
 * untyped event stream and a search query. Setting the query drives a debounced search through the
 * SearchFlows config, with paged results cached in the view model scope. Subclasses supply
 * recording cancel, finish, save, friend tagging and clearing.
 */
package app.collect

import app.repository.ProfileRepository as SearchDependencies
import app.search.SearchFlows
import app.stories2.BaseViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.torribex.live.domain.models.FriendTag
import com.torribex.live.domain.models.editpost.HumanDescriptionTag
import com.torribex.live.domain.models.editpost.PostLink
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import java.io.File
import java.util.regex.Pattern

abstract class EditPostBase(
    searchDependencies: SearchDependencies,
    private val config: SearchFlows,
) : BaseViewModel() {

    private val mentionsRegexBackup = Pattern.compile("@[a-zA-Z0-9_]+")

    /**
     * Writable list kept protected for subclasses; others read it through itemsView.
     */
    protected val items = MutableStateFlow(emptyList<FriendTag>())
    val itemsView: StateFlow<List<FriendTag>> = items

    val textLength = MutableStateFlow(0)
    val textLengthView: StateFlow<Int> = textLength

    /**
     * Has no replay and no buffer, so an emit with no active collector is dropped, and with
     * collectors it suspends until each has taken the value.
     */
    internal val events = MutableSharedFlow<Any>()
    val eventsView = events.asSharedFlow()

    internal val searchQuery = MutableStateFlow("")
    /**
     * Debounce waits for 750 ms without a new query before searching, so typing "a" then "ab"
     * within that window runs one search, for "ab"; flatMapLatest cancels the previous search when
     * a newer query arrives.
     */
    @OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
    val searchResults: Flow<PagingData<Any>> = searchQuery.debounce(750).flatMapLatest { query ->
        if (query.isNotEmpty()) {
            // The search's item type is treated as Any here, so consumers must cast items back
            // themselves.
            @Suppress("UNCHECKED_CAST")
            (config.search(query) as Flow<PagingData<Any>>)
                .cachedIn(viewModelScope)
        } else {
            // An empty query clears results by switching to empty paging data instead of paging.
            events.emit(Unit)
            // A single empty page, so any list bound to these results shows nothing.
            flowOf(PagingData.empty<Any>())
        }
    }.cachedIn(viewModelScope)

    abstract fun cancelRecording()
    abstract fun finish()

    /**
     * Receives the final post text, chosen tags, links, person tags and an optional cover file.
     */
    abstract fun savePublication(
        sendPublication: String,
        selectedTags: List<String>,
        postLinks: ArrayList<PostLink>,
        humanTags: ArrayList<HumanDescriptionTag>,
        cover: File?
    )

    abstract fun addFriendTag(friendTag: FriendTag)

    abstract fun clear()
}
