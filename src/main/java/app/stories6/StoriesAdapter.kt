package app.stories6

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.common.binding.applyViewedState
import app.common.binding.loadAvatar
import app.feed.stories.FeedFragmentHolder
import app.feed.stories.FeedStoryOpener
import app.feed3.OpenGroupEvent
import com.google.android.material.imageview.ShapeableImageView

/**
 * The feed's stories row: one round avatar per followed user with stories, ringed as seen or new; a tap opens the stories
 * pager at that user's stories, as the first commit's avatar row does (CommentClickListener's kind
 * 11 emits OpenGroupEvent on the feed view model's requests).
 */
class StoriesAdapter(
    private val holder: FeedFragmentHolder,
    private val opener: FeedStoryOpener,
) : ListAdapter<FeedStoryUserUiItem, StoriesAdapter.Holder>(Diff) {

    class Holder(val image: ShapeableImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val size = (64 * parent.resources.displayMetrics.density).toInt()
        val image = ShapeableImageView(parent.context)
        image.layoutParams = RecyclerView.LayoutParams(size, size)
        return Holder(image)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.image.loadAvatar(item.avatar)
        holder.image.contentDescription = item.login
        // The ring tells seen stories from new ones, as the first commit's story avatar row does (ItemViewHolder's type 5).
        holder.image.applyViewedState(item.isSeen)
        holder.image.setOnClickListener {
            // The stories pager opens at the tapped user's stories (the avatar row's OpenGroupEvent).
            val viewModel = this.holder.feedFragment.viewModel
            viewModel.emitScoped(viewModel.feedRequests, OpenGroupEvent(item.userUuid))
        }
    }

    private object Diff : DiffUtil.ItemCallback<FeedStoryUserUiItem>() {
        override fun areItemsTheSame(oldItem: FeedStoryUserUiItem, newItem: FeedStoryUserUiItem) =
            oldItem.isSame(newItem)
        override fun areContentsTheSame(oldItem: FeedStoryUserUiItem, newItem: FeedStoryUserUiItem) =
            oldItem.isSameContent(newItem)
    }
}
