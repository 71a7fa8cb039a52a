/*
 * Builds one of two flip view holders, chosen by the viewType given at construction, and both
 * inflate the same binding class. The two share the presenter, the cache data source factory and
 * the session repository. The delegate claims every item of the Other type and reports one layout
 * id for both view types.
 */
package app.common.adapter

import android.view.ViewGroup

import com.torribex.live.R
import com.torribex.live.databinding.ItemOtherDetailedFlipsBinding

import app.adapters.BindingViewHolder
import app.adapters.DiffComparable
import app.common.binding.inflateBinding
import app.flips.callbacks.FlipsCallbacks
import media.PlayerProvider as FlipsPresenter
import androidx.media3.datasource.cache.CacheDataSource.Factory as CacheDataSourceFactory
import app.common.adapter.Other as FlipItem
import app.data.dao.SessionRepository

class FlipsAdapterDelegate(
    private val presenter: FlipsCallbacks,
    private val listener: CacheDataSourceFactory,
    private val eventTracker: SessionRepository,
    private val viewType: Int
) : BaseStep() {

    /**
     * The presenter is cast to PlayerProvider, so it must implement that type as well as
     * FlipsCallbacks, or creating a holder throws ClassCastException.
     */
    override fun createViewHolder(parent: ViewGroup): BindingViewHolder {
        return when (this.viewType) {
            0 -> {
                FlipsDetailedViewHolder(
                    parent.inflateBinding(DetailedFlipsInflater.inflater) as ItemOtherDetailedFlipsBinding,
                    this.presenter as FlipsPresenter,
                    this.listener,
                    this.eventTracker
                )
            }
            else -> {
                FlipsOtherViewHolder(
                    parent.inflateBinding(OtherFlipsInflater.inflater) as ItemOtherDetailedFlipsBinding,
                    this.presenter as FlipsPresenter,
                    this.listener,
                    this.eventTracker
                )
            }
        }
    }

    /**
     * Both branches return item_flip_detailed, so the id is the same for either holder.
     */
    override fun getItemViewType(): Int = when (this.viewType) {
        0 -> R.layout.item_flip_detailed
        else -> R.layout.item_flip_detailed
    }

    /**
     * Any Other item matches, whatever viewType was given.
     */
    override fun isForViewType(item: DiffComparable): Boolean = when (this.viewType) {
        0 -> item is FlipItem && item is FlipItem
        else -> item is FlipItem && item is FlipItem
    }
}
