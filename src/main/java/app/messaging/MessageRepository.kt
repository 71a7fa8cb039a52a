package app.messaging

import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import com.torribex.live.data.models.requests.direct.AcceptDialogRequest
import com.torribex.live.domain.models.direct.Message
import app.repository.DialogRepository
import app.repository.syncDialogs
import app.repository.LastMessageCleanup
import app.repository.MessageUpdater
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.coroutines.flow.Flow

class MessageRepository(
  val dependencies: DialogRepository
) {
  /** The repository under the name the chat's view model reads (postUseCase.repository, ...). */
  val repository: DialogRepository get() = dependencies
  
  suspend fun sendMessage(label: String, message: Message) {
    withContext(Dispatchers.IO) { MessageUpdater(dependencies, message, label).update() }
  }
  
  suspend fun updateMessage(label: String, value: String) {
    withContext(Dispatchers.IO) { LastMessageCleanup(dependencies, label, value).run() }
  }
  
  /**
   * Only the label is wrapped and sent; the other three removeDialogs arguments are always null.
   */
  suspend fun sendMessageList(label: String) {
    dependencies.removeDialogs(listOf(label), null, null, null)
  }
  
  /**
   * state is the offset syncDialogs loads from (the chats already listed) and page its size. The
   * defaults are 15 per page, an empty filter and no forced refresh.
   */
  suspend fun fetchPage(
    state: Int,
    page: Int = 15,
    filter: String? = "",
    forceRefresh: Boolean = false
  ) = withContext(Dispatchers.IO) { dependencies.syncDialogs(state, page, filter.orEmpty(), forceRefresh) }
  
  suspend fun acceptDialog(
    state: Map<String, Boolean>?,
    uuids: List<String>?,
    value: Boolean?
  ) {
    // The second request field is always null.
    dependencies.directService.acceptDialogRequest(
      AcceptDialogRequest(state, null, uuids, value)
    )
  }

  /**
   * The user's chats whose partner matches [text], paged from the server (keyed by the offset,
   * fetchPage's state, from 0), for the share screens to pick from.
   */
  fun searchPages(text: String): Flow<PagingData<Any>> =
    Pager(PagingConfig(pageSize = 15, enablePlaceholders = false)) {
      object : PagingSource<Int, Any>() {
        override fun getRefreshKey(state: PagingState<Int, Any>): Int? = null

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> = try {
          val offset = params.key ?: 0
          val dialogs = fetchPage(offset, 15, text)
          LoadResult.Page(dialogs, null, if (dialogs.size < 15) null else offset + 15)
        } catch (e: Exception) {
          LoadResult.Error(e)
        }
      }
    }.flow
}
