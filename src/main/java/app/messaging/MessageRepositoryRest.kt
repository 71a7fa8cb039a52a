package app.messaging

import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import app.flow.RetryCoordinator
import retry.RetryPolicy
import retry.SearchUsersBlock
import app.repository.DirectLazyFactory
import app.repository.MessageReadStateCoroutine

// The two members of MessageRepository that wait on classes no file holds (MessageReadStateCoroutine,
// chat.sync.DirectSearchPager); moved out of MessageRepository unchanged.

  suspend fun MessageRepository.setMessageFlag(label: String?, value: Boolean) {
    withContext(Dispatchers.IO, MessageReadStateCoroutine(dependencies, label, value))
  }

  /**
   * This is not suspending. It returns the coordinator's flow for this query with a RetryPolicy of
   * 30 and 58.
   */
  fun MessageRepository.searchUsers(query: String) =
    RetryCoordinator(
      SearchUsersBlock(
        DirectLazyFactory(query, dependencies, 1)
      ),
      null,
      RetryPolicy(30, 58),
      null
    ).flow
