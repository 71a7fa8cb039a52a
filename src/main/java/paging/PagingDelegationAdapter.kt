/*
 * Feeds paged restricted-account items into the delegate's view holders; the diff keys rows by
 * uuid and redraws a row when any field differs.
 */
package paging

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import app.albevik.AlbevikItem

/** A paged list of restricted accounts whose rows the delegate creates and binds. */
class PagingDelegationAdapter(val delegate: AlbevikItemDelegate) :
    PagingDataAdapter<AlbevikItem, AlbevikItemDelegate.ViewHolder>(object : DiffUtil.ItemCallback<AlbevikItem>() {
        /**
         * A matching uuid means the same row, so an edited item updates in place rather than being
         * removed and inserted.
         */
        override fun areItemsTheSame(oldItem: AlbevikItem, newItem: AlbevikItem) = oldItem.uuid == newItem.uuid

        override fun areContentsTheSame(oldItem: AlbevikItem, newItem: AlbevikItem) = oldItem == newItem
    }) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbevikItemDelegate.ViewHolder =
        delegate.createViewHolder(parent)

    override fun onBindViewHolder(holder: AlbevikItemDelegate.ViewHolder, position: Int) {
        // getItem gives null for placeholders, and those holders are left unbound.
        getItem(position)?.let { delegate.bindAlbevikItem(holder, it) }
    }
}
