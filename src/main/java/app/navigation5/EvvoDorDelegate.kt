/*
 * Adapter delegate that accepts OtherEvvoDorItem entries and builds an OtherEvvoDorViewHolder for
 * them. It passes its five constructor dependencies to the holder unchanged.
 */
package app.navigation5

import android.view.ViewGroup
import app.common.binding.inflateBinding
import app.adapters.BindingViewHolder
import ui.adapters.AdapterDelegate
import app.adapters.DiffComparable
import app.data.dao.SessionRepository
import app.stories3.OptionsActionListener
import app.stories3.OtherEvvoDorItem
import app.device.AppHelper
import com.torribex.live.R

class EvvoDorDelegate(
    val owner: AuthRepository,
    val store: OptionsActionListener,
    val imageLoader: androidx.media3.datasource.cache.CacheDataSource.Factory,
    val preferences: SessionRepository,
    val fileLogger: AppHelper
) : AdapterDelegate() {

    /**
     * A layout resource id is used as the view type value.
     */
    override val viewType: Int
        get() = R.layout.item_reels_other_story_day

    override fun isForViewType(item: DiffComparable): Boolean = item is OtherEvvoDorItem

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder {
        // The binding is inflated by inflateBinding, with EvvoDorBindingInflater as the inflate
        // function.
        return OtherEvvoDorViewHolder(parent.inflateBinding(EvvoDorBindingInflater), owner, store, imageLoader, preferences, fileLogger)
    }
}
