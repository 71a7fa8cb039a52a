package app.common.adapter

import android.view.ViewGroup
import androidx.media3.datasource.cache.CacheDataSource
import app.adapters.BindingViewHolder
import app.adapters.DiffComparable
import app.common.binding.inflateBinding
import app.data.dao.SessionRepository
import app.flips.callbacks.FlipsCallbacks
import com.torribex.live.R
import ui.adapters.AdapterDelegate

/**
 * The flips viewer's row for the user's own flips ([Mine]): [FlipViewHolder] over the binding that
 * [MineDetailedFlipsInflater] builds, with the screen's [callbacks]. (The role that
 * [ViewHolderFactory]'s kind 0 plays; that merged class does not compile.)
 */
class MineDetailedFlipsDelegate(
    private val callbacks: FlipsCallbacks,
    private val mediaLoader: CacheDataSource.Factory,
    private val eventTracker: SessionRepository
) : AdapterDelegate() {

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder =
        FlipViewHolder(parent.inflateBinding(MineDetailedFlipsInflater.inflater), callbacks, mediaLoader, eventTracker)

    override fun getItemViewType(): Int = R.layout.item_mine_detailed_flips

    override fun isForViewType(item: DiffComparable): Boolean = item is Mine
}
