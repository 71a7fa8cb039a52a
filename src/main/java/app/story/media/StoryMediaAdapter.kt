package app.story.media

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.common.binding.loadAvatar
import app.feed.stories.FeedStoryOpener
import app.media2.PlayerObserver
import com.google.android.material.imageview.ShapeableImageView

/**
 * The selected user's story media in the feed's stories row: one preview per media (its resolved
 * url); a tap opens that media in the story viewer. The players are the row's, stopped and freed
 * by the row when it is detached.
 */
class StoryMediaAdapter(
    private val opener: FeedStoryOpener,
    private val players: PlayerObserver,
) : ListAdapter<UserStoryMediaItem, StoryMediaAdapter.Holder>(Diff) {

    class Holder(val image: ShapeableImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val density = parent.resources.displayMetrics.density
        val image = ShapeableImageView(parent.context)
        image.layoutParams = RecyclerView.LayoutParams((96 * density).toInt(), (160 * density).toInt())
        return Holder(image)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.image.loadAvatar(item.url)
        holder.image.setOnClickListener { opener.openStory(item.media) }
    }

    private object Diff : DiffUtil.ItemCallback<UserStoryMediaItem>() {
        override fun areItemsTheSame(oldItem: UserStoryMediaItem, newItem: UserStoryMediaItem) =
            oldItem.media.uuid == newItem.media.uuid
        override fun areContentsTheSame(oldItem: UserStoryMediaItem, newItem: UserStoryMediaItem) =
            oldItem == newItem
    }
}
