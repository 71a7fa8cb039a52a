package viewmodel

import androidx.paging.PagingData
import androidx.paging.map
import app.adapters.DiffItem
import app.profile.work.SubscriptionItemMapper
import app.profile.work.mapSubscriber
import app.stories2.BaseViewModel
import com.torribex.live.domain.models.Subscriber
import com.torribex.live.domain.models.Subscription
import com.torribex.live.presentation.viewmodels.profile.SubscribersViewModel
import com.torribex.live.presentation.viewmodels.profile.SubscriptionsViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each page of upstream to list items: kind 0 pages Subscriber values into SubscriberItem
 * (viewModel is a SubscribersViewModel), any other kind pages Subscription values into
 * SubscriptionItem (viewModel is a SubscriptionsViewModel).
 */
class PagedItemsFlow(
    private val upstream: Flow<PagingData<*>>,
    private val viewModel: BaseViewModel,
    private val kind: Int,
) : Flow<PagingData<DiffItem>> {

    override suspend fun collect(collector: FlowCollector<PagingData<DiffItem>>) {
        upstream.collect { page ->
            @Suppress("UNCHECKED_CAST")
            collector.emit((page as PagingData<Any>).map { toItem(it) })
        }
    }

    private fun toItem(value: Any): DiffItem = when (kind) {
        0 -> mapSubscriber(value as Subscriber, viewModel as SubscribersViewModel)
        else -> SubscriptionItemMapper(value as Subscription, viewModel as SubscriptionsViewModel).map()
    }
}
