/*
 * Loads the entry for key from the cache store's remote source and uses only its first emission. A
 * ServerApiException is sent to profileStateFlow as a failure. Otherwise non-null data is sent
 * there as a success, followed by emailVerifier's cached value for the same key on
 * pendingMessageFlow.
 */
package app.chat

import com.torribex.live.data.exceptions.ServerApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class RemoteFetchCoroutine(private val owner: ChatController,
                 private val key: String
) : suspend (CoroutineScope) -> Unit {

   override suspend operator fun invoke(p1: CoroutineScope) {

       val source = owner.cacheStore.remoteSource.load(key, false)
       // first() suspends until the source emits once and then stops collecting.
       val data = source.first()
       if (data.error is ServerApiException) {
           val error =(data.error as ServerApiException)
           owner.profileStateFlow.emit(Result.failure(error))
           return
       }
          // If data is null and the error is not a ServerApiException, nothing is emitted at all.
          data.data?.let {
              owner.profileStateFlow.emit(
                  Result.success(it)
              )
              val itemCount = owner.emailVerifier.fetchCachedValue(key)

              owner.pendingMessageFlow.emit(itemCount)

          }
  }

}
