/*
 * Wraps a page of subscriber records for paging, reading a null subscribersList as no items.
 */
package com.torribex.live.data.models.responses

import com.torribex.live.data.models.responses.base.IPagingData
import com.torribex.live.domain.models.Subscriber

data class SubscribersResponse(
  val subscribersList: List<SubscriberData>?
) : IPagingData<SubscriberData, Subscriber> {
  override val items: List<SubscriberData>
    get() = subscribersList ?: emptyList()
}
