/*
 * Keeps its own list of story pages and the selected page. submitList and select each replace that
 * state and redraw every row. onBindViewHolder compares each page's storyContext with the selected
 * one to choose its fade. A tap only reports the page through the callback and does not change the
 * selection here.
 */
package tooladapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.common.binding.loadImageDefault
import app.stories.StoryItem

/**
 * The story editor's pages: one thumbnail of each page's photo, the current page drawn opaque and
 * the others faded; tapping a page hands it to [onToolSelected].
 */
class ToolAdapter(
    private val onToolSelected: (StoryItem) -> Unit
) : RecyclerView.Adapter<ToolAdapter.PageHolder>() {

    private val items = ArrayList<StoryItem>()
    private var selected: StoryItem? = null

    class PageHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    fun submitList(list: List<StoryItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun select(item: StoryItem?) {
        selected = item
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        // Converts 48 dp to pixels, for example 144 px at density 3.
        val size = (parent.resources.displayMetrics.density * 48).toInt()
        val image = ImageView(parent.context)
        image.layoutParams = RecyclerView.LayoutParams(size, size)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        return PageHolder(image)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val item = items[position]
        holder.image.loadImageDefault(item.storyContext.photoPath)
        // Pages match by storyContext, not by item identity; with no selection, every page is
        // faded to 0.5.
        holder.image.alpha = if (item.storyContext == selected?.storyContext) 1f else 0.5f
        holder.image.setOnClickListener { onToolSelected(item) }
    }
}
