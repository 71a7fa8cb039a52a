package adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.torribex.live.domain.models.ProfileItem
import com.torribex.live.domain.models.SearchItem
import com.torribex.live.domain.models.TagItem

/**
 * The search screen's result list: one line per profile (its login) or tag.
 */
class SearchContentAdapter : PagingDataAdapter<SearchItem, SearchContentAdapter.Holder>(Diff) {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = when (val item = getItem(position)) {
            is ProfileItem -> item.login
            is TagItem -> "#" + item.tag
            else -> ""
        }
    }

    private object Diff : DiffUtil.ItemCallback<SearchItem>() {
        override fun areItemsTheSame(oldItem: SearchItem, newItem: SearchItem) = oldItem.uuid == newItem.uuid
        override fun areContentsTheSame(oldItem: SearchItem, newItem: SearchItem) = oldItem == newItem
    }
}
