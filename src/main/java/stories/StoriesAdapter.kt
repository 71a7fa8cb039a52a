/*
 * Shows story days in a ListAdapter. onCreateViewHolder builds a bare 64 dp square image for each
 * row. onBindViewHolder loads the day's preview and sends taps and long presses to the
 * ProfileTabsListener. Diff matches days by uuid so that submitted lists update row by row.
 */
package stories

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.common.binding.loadAvatar
import com.google.android.material.imageview.ShapeableImageView
import com.torribex.live.domain.models.EvvoDor

/** The profile's stories row: one round preview per story day; a long press opens its menu. */
class StoriesAdapter(private val listener: ProfileTabsListener) :
    ListAdapter<EvvoDor, StoriesAdapter.Holder>(Diff) {

    class Holder(val image: ShapeableImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        /**
         * Converts 64 dp to pixels, for example 192 px at density 3; toInt drops any fraction.
         */
        val size = (64 * parent.resources.displayMetrics.density).toInt()
        val image = ShapeableImageView(parent.context)
        image.layoutParams = RecyclerView.LayoutParams(size, size)
        return Holder(image)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.image.loadAvatar(item.preview)
        holder.image.setOnClickListener { listener.onStoryClicked(item) }
        // Returning true consumes the long press, so no click follows it.
        holder.image.setOnLongClickListener { listener.onStoryMenuClicked(item, holder.image); true }
    }

    private object Diff : DiffUtil.ItemCallback<EvvoDor>() {
        /**
         * The same uuid means the same day, so a changed preview rebinds its row in place;
         * areContentsTheSame then compares with EvvoDor's equals.
         */
        override fun areItemsTheSame(oldItem: EvvoDor, newItem: EvvoDor) = oldItem.uuid == newItem.uuid
        override fun areContentsTheSame(oldItem: EvvoDor, newItem: EvvoDor) = oldItem == newItem
    }
}
