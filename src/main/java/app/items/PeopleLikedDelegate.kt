/*
 * Builds rows of the likes list: isForViewType accepts only PersonLikeItem, getItemViewType keys
 * those rows by the liked-person layout id, and createViewHolder inflates that binding and gives
 * each row the profile listener this delegate was built with.
 */
package app.items

import android.view.ViewGroup
import app.adapters.BindingViewHolder
import app.adapters.DiffComparable
import app.common.binding.inflateBinding
import app.nav.profile.ToProfileReference
import app.ui.binding.ItemPeopleLikedBinding
import com.torribex.live.R
import ui.adapters.AdapterDelegate

/** Delegate of the likes list: builds PeopleLikedViewHolder rows for PersonLikeItem. */
class PeopleLikedDelegate(val listener: ToProfileReference) : AdapterDelegate() {

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder {
        val binding =
            inflateBinding(parent, PeopleLikedBindingInflater) as ItemPeopleLikedBinding
        return PeopleLikedViewHolder(binding, listener)
    }

    override fun isForViewType(item: DiffComparable): Boolean = item is PersonLikeItem

    /**
     * The layout id doubles as the view type, matching the layout the rows inflate.
     */
    override fun getItemViewType(): Int = R.layout.item_person_like
}
