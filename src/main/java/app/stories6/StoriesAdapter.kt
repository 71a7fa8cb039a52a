package app.stories6

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.common.binding.loadAvatar
import app.feed.stories.FeedFragmentHolder
import app.feed.stories.FeedStoryOpener
import app.feed3.FeedStoryLoader
import com.torribex.live.domain.models.stories.FeedStory
import com.google.android.material.imageview.ShapeableImageView

/**
 * The feed's stories row: one round avatar per followed user with stories; a tap selects that
 * user and opens their first story media, as the feed's story opener does for the selected user's
 * media.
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
        holder.image.setOnClickListener {
            item.media.firstOrNull()?.let { media ->
                // The tapped user becomes the selected one, whose stories the viewer opens with.
                val viewModel = this.holder.feedFragment.viewModel
                viewModel.selectedPostState.value = FeedStoryLoader(viewModel)
                    .session(FeedStory(item.userUuid, item.login, item.avatar, item.isApply, item.isSeen, item.media))
                opener.openStory(media)
            }
        }
    }

    private object Diff : DiffUtil.ItemCallback<FeedStoryUserUiItem>() {
        override fun areItemsTheSame(oldItem: FeedStoryUserUiItem, newItem: FeedStoryUserUiItem) =
            oldItem.isSame(newItem)
        override fun areContentsTheSame(oldItem: FeedStoryUserUiItem, newItem: FeedStoryUserUiItem) =
            oldItem.isSameContent(newItem)
    }
}
