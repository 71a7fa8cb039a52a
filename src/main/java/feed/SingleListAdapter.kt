package feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.common.binding.applyViewedState
import app.common.binding.loadAvatar
import app.stories6.FeedStoryUserUiItem
import com.google.android.material.imageview.ShapeableImageView
import com.torribex.live.R

/**
 * The start screen's stories row: one avatar a user with stories, marked seen or not (as the first
 * commit's ItemDelegate kind 13 with ItemViewHolder's view type 5 shows it); a tap hands the
 * user's item to [onClick].
 */
class SingleListAdapter(private val onClick: (FeedStoryUserUiItem) -> Unit) :
    ListAdapter<FeedStoryUserUiItem, SingleListAdapter.Holder>(Diff) {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val avatar: ShapeableImageView = view.findViewById(R.id.ivAvatar)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_feed_story_user, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.avatar.loadAvatar(item.avatar)
        holder.avatar.applyViewedState(item.isSeen)
        holder.itemView.setOnClickListener { onClick(item) }
    }

    private object Diff : DiffUtil.ItemCallback<FeedStoryUserUiItem>() {
        override fun areItemsTheSame(oldItem: FeedStoryUserUiItem, newItem: FeedStoryUserUiItem) = oldItem.isSame(newItem)
        override fun areContentsTheSame(oldItem: FeedStoryUserUiItem, newItem: FeedStoryUserUiItem) = oldItem == newItem
    }
}
