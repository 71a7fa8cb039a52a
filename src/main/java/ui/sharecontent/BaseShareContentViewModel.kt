package ui.sharecontent

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.stories2.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import app.messaging.MessageRepository
import search.ResourceProvider

/**
 * View model for the share content screen, with a debounced search over the entered text.
 */
abstract class BaseShareContentViewModel(
    val messageRepository: MessageRepository,
    val resourceProvider: ResourceProvider,
) : BaseViewModel() {

    init {
        // Flows that are created but never used.
        MutableSharedFlow<Any>()
        MutableSharedFlow<Any>()
        MutableSharedFlow<Any>()
    }

    /**
     * With no replay or buffer, emit waits for active collectors, and events sent with none are
     * dropped.
     */
    val navigationBroadcaster = MutableSharedFlow<Navigation>()

    // Navigation events for the fragment.
    val navigation = navigationBroadcaster.asSharedFlow()
    val itemCache = HashMap<String, Any?>()
    /**
     * The initial value is also searched once the debounce window passes.
     */
    val inputFlow = MutableStateFlow("")
    val modelRevalidationBroadcaster = MutableSharedFlow<Int>()
    val modelEventListenerFlow = modelRevalidationBroadcaster.asSharedFlow()

    abstract fun submitQuery(query: String)

    // Returns the keys of all cached items.
    fun getCache(): Array<String> = itemCache.keys.toTypedArray()

    /**
     * A search starts only after 750 ms with no new text. flatMapLatest drops the previous text's
     * stream, and cachedIn shares loaded pages for the view model's lifetime.
     */
    val searchFlow: Flow<PagingData<Any>> = inputFlow
        .debounce(750L)
        .flatMapLatest { text ->
            messageRepository.searchPages(text)
        }.cachedIn(viewModelScope)

    /** The chats the screen lists: the search's pages. */
    val results: Flow<PagingData<Any>> get() = searchFlow

    /** True once the content was sent; the screen shows it. */
    protected val _success = MutableSharedFlow<Boolean>()
    val success = _success.asSharedFlow()

    /** A new text searches the user's chats again (after the debounce). */
    fun search(text: String) {
        viewModelScope.launch { ShareTextEmitter(this@BaseShareContentViewModel, text)() }
    }

    interface Navigation
}
