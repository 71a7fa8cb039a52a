package com.torribex.live.presentation.viewmodels.settings

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import androidx.paging.map
import app.albevik.AlbevikItem
import app.settings.actions.AlbevikAction
import app.settings.actions.MapBlockedUser
import app.stories2.BaseViewModel
import com.torribex.live.data.models.requests.AddToAlbeVikRequest
import com.torribex.live.domain.models.BlockedUser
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
 * The restricted accounts: pages of the server's greylist for the current search text; taking a
 * user off the list clears both restrictions on the server, then the list reloads.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class AlbevikViewModel(
    val profileRepository: ProfileUseCase,
) : BaseViewModel() {

    private val query = MutableStateFlow("")
    private var source: PagingSource<String, BlockedUser>? = null

    val events = MutableSharedFlow<AlbevikAction>()
    val navigation = events.asSharedFlow()

    // Pages hold 15 users with no placeholders; the source's mode 1 is the greylist.
    val albevik: Flow<PagingData<AlbevikItem>> = query.flatMapLatest { text ->
        Pager(
            config = PagingConfig(pageSize = 15, enablePlaceholders = false),
            pagingSourceFactory = { UserListSourceFactory(text, profileRepository.api, 1)().also { source = it } }
        ).flow.map { page -> page.map { it.MapBlockedUser() } }
    }.cachedIn(viewModelScope)

    fun search(text: String) {
        query.value = text
    }

    fun removeFromAlbevik(user: AlbevikItem) = launchSafe {
        profileRepository.api.addToAlbeVik(AddToAlbeVikRequest(user.uuid, false, false))
        source?.invalidate()
    }

    fun back() = emitScoped(events, AlbevikAction.Back)
}
