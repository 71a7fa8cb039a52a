/*
 * Binds paged ProfileAdapterItem entries to item_tag_profile rows showing login and avatar. A tap
 * reports the row's ProfileItem through the constructor callback. DIFF relies on the items' own
 * isSame and isSameContent.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.adapters.DiffComparable
import app.common.binding.loadAvatar
import com.torribex.live.R
import com.torribex.live.domain.models.ProfileItem
import items.ProfileAdapterItem

/**
 * The tag suggestions (TagProfilesHorizontalListView): each found profile's avatar and login; a tap
 * hands the profile to [onProfileSelected].
 */
class SearchTagProfileAdapter(private val onProfileSelected: (ProfileItem) -> Unit) :
    PagingDataAdapter<DiffComparable, SearchTagProfileAdapter.ViewHolder>(DIFF) {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Children are looked up once per holder rather than on every bind.
         */
        val avatar: ImageView = view.findViewById(R.id.tagProfileAvatar)
        val login: TextView = view.findViewById(R.id.tagProfileLogin)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_tag_profile, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The nullable cast lets a null placeholder return early; a non-null item that is not a
        // ProfileAdapterItem throws ClassCastException.
        val profile = (getItem(position) as ProfileAdapterItem? ?: return).profile
        holder.login.text = profile.login
        holder.avatar.loadAvatar(profile.avatar)
        // The listener is replaced on each bind so that a recycled row reports its current
        // profile.
        holder.itemView.setOnClickListener { onProfileSelected(profile) }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<DiffComparable>() {
            override fun areItemsTheSame(oldItem: DiffComparable, newItem: DiffComparable): Boolean = oldItem.isSame(newItem)

            override fun areContentsTheSame(oldItem: DiffComparable, newItem: DiffComparable): Boolean =
                oldItem.isSameContent(newItem)
        }
    }
}
