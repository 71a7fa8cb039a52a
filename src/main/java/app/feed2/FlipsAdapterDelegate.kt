/*
 * Delegate that claims FlipsItemUI entries and inflates item_search_flips_template through
 * FlipsBindingInflater. It hands that binding, the player observer, the cache factory and the
 * click listener to FlipsViewHolder's video-player constructor.
 */
package app.feed2

import android.view.ViewGroup
import app.adapters.BindingViewHolder
import app.adapters.DiffComparable
import app.common.binding.inflateBinding
import app.media2.PlayerObserver
import app.ui.binding.VideoPlayerBinding
import com.torribex.live.R
import androidx.media3.datasource.cache.CacheDataSource.Factory as CacheDataSourceFactory
import ui.adapters.AdapterDelegate

class FlipsAdapterDelegate(
    val playersProvider: PlayerObserver,
    val mediaFactory: CacheDataSourceFactory?,
    val listener: ItemClickListener
) : AdapterDelegate() {
    override fun createViewHolder(parent: ViewGroup): BindingViewHolder {
        // The cast relies on INFLATER producing a VideoPlayerBinding, which its invoke always
        // returns or else throws.
        return FlipsViewHolder(playersProvider, mediaFactory, listener, parent.inflateBinding(FlipsBindingInflater.INFLATER) as VideoPlayerBinding)
    }

    override fun getItemViewType(): Int = R.layout.item_search_flips_template

    override fun isForViewType(item: DiffComparable): Boolean = item is FlipsItemUI
}
