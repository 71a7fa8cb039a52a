package delegation

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import app.adapters.DiffItem
import app.subscription2.SubscriptionItem

/**
 * A paged list whose rows the delegate creates and binds.
 */
class DelegatingPagingAdapter(private val delegate: SubscriptionItemDelegate) :
    PagingDataAdapter<DiffItem, SubscriptionItemDelegate.ViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscriptionItemDelegate.ViewHolder =
        delegate.createViewHolder(parent)

    override fun onBindViewHolder(holder: SubscriptionItemDelegate.ViewHolder, position: Int) {
        val item = getItem(position)
        if (delegate.isForItem(item)) delegate.bind(holder, item as SubscriptionItem)
    }

    /** Redraws the row at position, whose item was changed in place. */
    fun notifyItemUpdated(position: Int) = notifyItemChanged(position)

    /** Calls action with the position of the first loaded row of userUuid; nothing when none matches. */
    fun findPositionByUuid(userUuid: String, action: (Int) -> Unit) {
        val index = snapshot().indexOfFirst { (it as? SubscriptionItem)?.userUUID == userUuid }
        if (index >= 0) action(index)
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<DiffItem>() {
            override fun areItemsTheSame(oldItem: DiffItem, newItem: DiffItem): Boolean = oldItem.isSame(newItem)

            override fun areContentsTheSame(oldItem: DiffItem, newItem: DiffItem): Boolean =
                oldItem.isSameContent(newItem)
        }
    }
}
