package app.messaging

import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import app.flow.RetryCoordinator
import retry.RetryPolicy
import retry.SearchUsersBlock
import com.torribex.live.data.models.requests.direct.AcceptDialogRequest
import com.torribex.live.domain.models.direct.Message
import app.repository.DialogRepository
import app.repository.DialogsSyncCoroutine
import app.repository.DirectLazyFactory
import app.repository.LastMessageCleanup
import app.repository.MessageReadStateCoroutine
import app.repository.MessageUpdater

class MessageRepository(
  val dependencies: DialogRepository
) {
  
  suspend fun sendMessage(label: String?, message: Message?) {
    withContext(Dispatchers.IO, MessageUpdater(dependencies, message, label))
  }
  
  suspend fun updateMessage(label: String?, value: String?) {
    withContext(Dispatchers.IO, LastMessageCleanup(dependencies, label, value))
  }
  
  /**
   * Only the label is wrapped and sent; the other three removeDialogs arguments are always null.
   */
  suspend fun sendMessageList(label: String?) {
    dependencies.removeDialogs(listOf(label), null, null, null)
  }
  
  suspend fun setMessageFlag(label: String?, value: Boolean) {
    withContext(Dispatchers.IO, MessageReadStateCoroutine(dependencies, label, value))
  }
  
  /**
   * The page argument goes to DialogsSyncCoroutine ahead of state, so keep that order if the
   * signature changes. The defaults are 15 per page, an empty filter and no forced refresh.
   */
  suspend fun fetchPage(
    state: Int,
    page: Int = 15,
    filter: String? = "",
    forceRefresh: Boolean = false
  ) = withContext(Dispatchers.IO, DialogsSyncCoroutine(dependencies, page, state, filter, forceRefresh))
  
  /**
   * This is not suspending. It returns the coordinator's flow for this query with a RetryPolicy of
   * 30 and 58.
   */
  fun searchUsers(query: String) =
    RetryCoordinator(
      SearchUsersBlock(
        DirectLazyFactory(query, dependencies, 1)
      ),
      null,
      RetryPolicy(30, 58),
      null
    ).flow
  
  suspend fun acceptDialog(
    state: Map<out Dialog2, AcceptDialogStatus?>?,
    uuids: ArrayList<String?>?,
    value: Boolean?
  ) {
    // The second request field is always null.
    dependencies.directService.acceptDialogRequest(
      AcceptDialogRequest(state, null, uuids, value)
    )
  }
}
