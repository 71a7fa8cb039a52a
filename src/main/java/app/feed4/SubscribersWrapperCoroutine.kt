/*
 * Adapts SubscribersCoroutine to a call that takes a cursor. Each call switches to the IO
 * dispatcher and builds a new SubscribersCoroutine from the stored service, the profile id and the
 * given cursor.
 */
package app.feed4

import com.torribex.live.data.services.ProfileService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public class SubscribersWrapperCoroutine(
  private val profileService: ProfileService,
  private val id: String,
) {
  public suspend operator fun invoke(cursor: String?): com.torribex.live.data.models.responses.base.PagingDataResponse<com.torribex.live.data.models.responses.SubscribersResponse, com.torribex.live.data.models.responses.SubscriberData, com.torribex.live.domain.models.Subscriber> =
      withContext(Dispatchers.IO) {
    SubscribersCoroutine(profileService, id, cursor).invoke()
  }
}
