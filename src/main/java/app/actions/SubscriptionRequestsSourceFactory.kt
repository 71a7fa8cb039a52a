package app.actions

import androidx.paging.PagingSource
import app.repository.PagingLoader
import app.repository.ProfileRepository
import com.torribex.live.data.models.requests.actions.GetSubscriptionRequestsRequest
import com.torribex.live.data.models.responses.actions.GetSubscriptionRequestsResponse
import com.torribex.live.data.models.responses.actions.SubscriptionRequestData
import com.torribex.live.domain.models.SubscriptionRequest

/**
 * Paging source factory of the subscription requests that wait for the signed-in account's answer
 * (the role of ServiceProviderFactory kind 1 in SubscriptionRequestsViewModel): cursor pages (the
 * last request's uuid) of profile/getSubscriptionRequests.
 */
class SubscriptionRequestsSourceFactory(
    private val repository: ProfileRepository,
) : () -> PagingSource<Any, SubscriptionRequest> {

    override fun invoke(): PagingSource<Any, SubscriptionRequest> =
        object : PagingLoader<GetSubscriptionRequestsResponse, SubscriptionRequestData, SubscriptionRequest>({ key ->
            repository.profileService.getSubscriptionRequests(GetSubscriptionRequestsRequest(key as String?, PAGE_SIZE))
        }, 1) {}

    private companion object {
        const val PAGE_SIZE = 30
    }
}
