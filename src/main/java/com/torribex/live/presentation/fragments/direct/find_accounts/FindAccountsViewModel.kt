/*
 * Backs the account search screen. The search query from the navigation arguments feeds a pager of
 * users, whose pages are mapped to list items and cached in the view model's scope, so a new view
 * collecting them gets the loaded pages again. Opening a chat first looks up the dialog with the
 * chosen user and then emits the directions on a shared flow that the fragment collects and
 * navigates with. A loading flag is exposed the same way.
 */
package com.torribex.live.presentation.fragments.direct.find_accounts

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.torribex.live.data.paging.UsersPagingSource
import account.AccountProvider
import app.messaging.MessageRepository
import app.repository.SearchHistoryRepository
import com.torribex.live.presentation.adapters.direct.UserItem
import app.stories2.BaseViewModel
import direct.dialog.ToChatDirections
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map

@HiltViewModel
class FindAccountsViewModel @Inject constructor(
    val repository: MessageRepository,
    dependencies: SearchHistoryRepository,
    accountProvider: AccountProvider,
    savedState: SavedStateHandle
) : BaseViewModel() {

    /**
     * This is read once at construction, so every paging source the pager creates, including on
     * each refresh, searches the same query.
     */
    private val searchQuery = FindAccountsFragmentArgs.fromSavedStateHandle(savedState).searchQuery
    private val myUuid = accountProvider.requireSession().uuid
    /**
     * With no replay and no buffer, emit suspends until every current collector has taken the
     * event, and it is dropped when nothing is collecting.
     */
    val mutableEvents = MutableSharedFlow<NavDirections>()
    val events: SharedFlow<NavDirections> = mutableEvents.asSharedFlow()

    val mutableLoadState = MutableSharedFlow<Boolean>()
    val loadState: SharedFlow<Boolean> = mutableLoadState.asSharedFlow()

    /**
     * Each load after the first asks for 15 users. By Paging's default, the first load asks for
     * three pages, which is 45. Without placeholders, the list counts only loaded users. The
     * factory builds a new source on every refresh.
     */
    val searchResults: Flow<PagingData<UserItem>> = Pager(
        config = PagingConfig(pageSize = 15, enablePlaceholders = false),
        pagingSourceFactory = { UsersPagingSource(searchQuery, dependencies.searchService) }
    ).flow
        .map { pagingData -> pagingData.map { UserItem(it) } }
        .cachedIn(viewModelScope)

    /**
     * Opens the chat with a found user: the dialog the server has with them, or none yet (the chat
     * starts one).
     */
    fun openChat(userUuid: String) {
        // The dialog lookup suspends, so it runs in a coroutine, and the directions are emitted
        // only after it returns.
        launchSafe {
            mutableEvents.emit(ToChatDirections(userUuid, repository.dependencies.fetchDialogUuid(userUuid)))
        }
    }
}
