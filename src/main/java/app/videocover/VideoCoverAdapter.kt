/*
 * Pages PhotoContentItem tiles into a RecyclerView. onCreateViewHolder inflates item_video_cover,
 * checks that its image and label children exist, and wraps them in a VideoCoverViewHolder. Every
 * holder shares the adapter's one resolver. onBindViewHolder binds the item and attaches a
 * ClickListener built from the adapter and that item. updateItem redraws a tile after its
 * selection changes.
 */
package app.videocover

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.adapters.ItemDiffCallback
import app.ui.binding.MultiLayoutBinding
import app.holders.PhotoContentItem
import app.ui.listeners.ClickListener
import com.torribex.live.R

class VideoCoverAdapter(
    val context: Context,
    val listener: VideoCoverListener,
) : PagingDataAdapter<PhotoContentItem, RecyclerView.ViewHolder>(ItemDiffCallback(1)) {

    /**
     * Created on first use and shared by all holders, so each drawable and the colour are loaded
     * once per adapter.
     */
    private val resolver = lazy { VideoCoverDrawableResolver(context) }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as VideoCoverViewHolder
        // getItem returns null for placeholders that are not loaded yet. Such rows are not bound
        // and get no click listener.
        getItem(position)?.let {
            viewHolder.bind(it)
            viewHolder.itemView.setOnClickListener(ClickListener(this, 6, it))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val resolver = resolver.value as VideoCoverDrawableResolver
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_video_cover, parent, false)
        // Id reported when a required child view is missing
        var missingId = R.id.postFormImage
        val image = ViewBindings.findChildViewById<ImageView>(view, R.id.postFormImage)
        if (image != null) {
            missingId = R.id.videoCoverTopView
            val label = ViewBindings.findChildViewById<TextView>(view, R.id.videoCoverTopView)
            if (label != null) {
                val layout = view as ConstraintLayout
                val binding = MultiLayoutBinding(layout, image, label, 2)
                return VideoCoverViewHolder(resolver, binding)
            }
        }
        // Reports whichever child lookup failed first: the image if it is absent, otherwise the
        // label.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /** Draws the tile of item again (its selection changed), wherever it is in the loaded pages. */
    fun updateItem(item: PhotoContentItem) {
        // Matches by path rather than by identity, and null placeholders never match. Only loaded
        // pages are searched, so an item outside them gives -1 and nothing is redrawn.
        val position = snapshot().indexOfFirst { it?.path == item.path }
        if (position >= 0) notifyItemChanged(position)
    }
}
