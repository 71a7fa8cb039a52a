/*
 * Wraps one page of subscription entries as paging items.
 */
package com.torribex.live.data.models.responses

import com.torribex.live.data.models.responses.base.IPagingData
import com.torribex.live.domain.models.Subscription

data class SubscriptionsResponse(
    val subscriptionsList: List<SubscriptionData>?
) : IPagingData<SubscriptionData, Subscription> {

    /**
     * A null list becomes an empty page, never null.
     */
    override val items: List<SubscriptionData>
        get() = subscriptionsList ?: emptyList()
}
