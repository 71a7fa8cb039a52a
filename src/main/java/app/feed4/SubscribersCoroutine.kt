/*
 * Requests one page of subscribers for a profile id from ProfileService, packing the id, the
 * cursor from construction and a fixed page size of 20 into a SubscribersRequest.
 */
package app.feed4

import com.torribex.live.data.models.requests.SubscribersRequest
import com.torribex.live.data.services.ProfileService

public class SubscribersCoroutine(
  private val profileService: ProfileService,
  private val id: String,
  private val cursor: String?,
) {
  public suspend operator fun invoke(): com.torribex.live.data.models.responses.base.PagingDataResponse<com.torribex.live.data.models.responses.SubscribersResponse, com.torribex.live.data.models.responses.SubscriberData, com.torribex.live.domain.models.Subscriber> =
      profileService.getSubscribers(SubscribersRequest(id, cursor, 20))
}
