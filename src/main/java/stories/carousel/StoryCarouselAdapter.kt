/*
 * Shows a list of video story items as image cards and passes a tapped item to the listener.
 * submitList replaces the whole list and asks for a full refresh. Each new holder is built from
 * the card_image layout, and binding hands the item to the holder and sets the click handler.
 */
package stories.carousel

import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.animation2.ObservableList
import app.story.StoryVideoEditorCallback
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.CardImageBinding
import com.torribex.live.R

class StoryCarouselAdapter(val listener: StoryVideoEditorCallback) : ObservableList() {
    /**
     * Holds Any but onBindViewHolder casts every element to VideoStoryItem; only submitList fills
     * it.
     */
    val items = ArrayList<Any>()

    /** The story video editor's stories row: a tapped story goes to [onStoryClick]. */
    constructor(onStoryClick: (VideoStoryItem) -> Unit) : this(StoryVideoEditorCallback(onStoryClick))

    fun submitList(list: List<VideoStoryItem>) {
        // The elements are copied here, so later changes to the caller's list are not seen until
        // the next submitList.
        items.clear()
        items.addAll(list)
        // Refreshes every row, as no per-item difference is computed.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val viewHolder = holder as StoryItemViewHolder
        val item = items[position] as VideoStoryItem

        viewHolder.bindStoryItem(item)

        // Set anew on each bind so a recycled view reports the item it now shows, not an earlier
        // one.
        holder.itemView.setOnClickListener { listener.onStoryClick(item) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.card_image, parent, false)
        // A missing card or image ID throws a NullPointerException naming the resource.
        val card = view.findViewById<MaterialCardView>(R.id.card)
            ?: throw missingView(view, R.id.card)
        val image = view.findViewById<ShapeableImageView>(R.id.image)
            ?: throw missingView(view, R.id.image)
        return StoryItemViewHolder(
            CardImageBinding(view as ConstraintLayout, card, image, 1)
        )
    }

    private fun missingView(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

}
