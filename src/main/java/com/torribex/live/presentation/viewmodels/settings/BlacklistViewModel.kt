/*
 * Exposes the blacklist as a paged flow keyed by the search text, and relays unblock and back
 * actions. search writes the query StateFlow, and users starts a fresh Pager for each new text
 * through flatMapLatest. The mapped pages are cached in viewModelScope, so later collectors reuse
 * them. unblock hands this view model and the user's uuid to BlacklistUpdateCollector, and back
 * emits ProfileAction.Back on events, which screens read through navigation.
 */
package com.torribex.live.presentation.viewmodels.settings

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import app.drawable.BlockedUserItem
import app.repository.ProfileRepository
import app.settings.actions.BlacklistUpdateCollector
import app.settings.actions.ProfileAction
import app.settings.actions.mapBlockedUser
import app.stories2.BaseViewModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import remote.UserListSourceFactory
import usecase.ProfileUseCase

/**
 * The blocked accounts: pages of the server's blacklist for the current search text; unblocking
 * asks the server, then the list reloads.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class BlacklistViewModel(
    val profileRepository: ProfileUseCase,
    val blacklistRepository: ProfileRepository,
) : BaseViewModel() {

    /**
     * Starts as an empty string, so users loads its first pages before any call to search.
     */
    private val query = MutableStateFlow("")

    val events = MutableSharedFlow<ProfileAction>()
    val navigation = events.asSharedFlow()

    val updateEvents = MutableSharedFlow<Unit>()
    val refreshEvents = updateEvents.asSharedFlow()

    // Blacklist pages hold 15 users with no placeholders; the source's mode 0 is the blacklist.
    val users: Flow<PagingData<BlockedUserItem>> = query.flatMapLatest { text ->
        Pager(
            config = PagingConfig(pageSize = 15, enablePlaceholders = false),
            pagingSourceFactory = UserListSourceFactory(text, profileRepository.api, 0)
        ).flow.map { page -> page.map { it.mapBlockedUser() } }
    }.cachedIn(viewModelScope)

    /**
     * Setting the same text again does not restart paging, because a StateFlow skips values equal
     * to its current one.
     */
    fun search(text: String) {
        query.value = text
    }

    /**
     * Runs inside launchSafe; BlacklistUpdateCollector gets this view model together with the
     * blocked user's uuid.
     */
    fun unblock(user: BlockedUserItem) = launchSafe { BlacklistUpdateCollector(this@BlacklistViewModel, user.uuid) }

    fun back() = emitScoped(events, ProfileAction.Back)
}
