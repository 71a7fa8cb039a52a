package com.torribex.live.presentation.fragments.direct.chat.choose_user

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import app.chat.chooseuser.ShareUserMapper
import app.messaging.MessageRepository
import app.repository.DirectLazyFactory
import app.repository.ForwardMessages
import app.stories2.BaseViewModel
import chat.sync.DirectSearchPager
import com.torribex.live.domain.models.direct.DialogsShareUser
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import lanrirex.UserUiModel

/**
 * The users a chat message (the navigation argument messageUuid) can be forwarded to: the signed-in
 * user's dialogs matching the typed query, each marked when selected; forward sends the message to
 * the selected ones.
 */
@HiltViewModel
class ChooseUserViewModel @Inject constructor(
    val repository: MessageRepository,
    savedState: SavedStateHandle
) : BaseViewModel() {

    private val messageUuid: String? = savedState.get<String>("messageUuid")

    /** The typed query (ChooseUserQueryEmitter); an empty one lists all dialogs. */
    val searchQuery = MutableStateFlow("")

    /** The selected users: uuid to login. */
    @JvmField
    val selectedUsers = HashMap<String, String>()

    /** Emitted when the selection changed; the list reloads to show it (ChooseUserCoroutine). */
    val mutableEvents = MutableSharedFlow<Unit>()
    val events: SharedFlow<Unit> = mutableEvents.asSharedFlow()

    @Suppress("UNCHECKED_CAST")
    private val shareUserMapper = ShareUserMapper(this, null) as suspend (DialogsShareUser) -> UserUiModel

    @OptIn(ExperimentalCoroutinesApi::class)
    val searchResults: Flow<PagingData<UserUiModel>> = searchQuery
        .flatMapLatest { query ->
            Pager(
                config = PagingConfig(pageSize = 20, enablePlaceholders = false),
                pagingSourceFactory = { DirectLazyFactory(query, repository.dependencies, 1)() as DirectSearchPager }
            ).flow
        }
        .map { pagingData -> pagingData.map(shareUserMapper) }
        .cachedIn(viewModelScope)

    /** A tapped row selects its user, or unselects one selected before. */
    fun selectUser(user: UserUiModel) {
        if (selectedUsers.remove(user.uuid) == null) selectedUsers[user.uuid] = user.nickname
        launchSafeWithoutLoading { mutableEvents.emit(Unit) }
    }

    /** Forwards the message to every selected user's dialog (made at the server when there is none). */
    suspend fun forward() {
        val uuid = messageUuid ?: return
        val dialogs = repository.dependencies
        val users = selectedUsers.keys.toList()
        withContext(Dispatchers.IO) {
            val message = dialogs.database.historyDao().findByUuid(uuid)
            ForwardMessages(users, dialogs, listOf(uuid), message.dialogUuid, message.messageAuthorLogin.orEmpty()).invoke()
        }
    }
}
