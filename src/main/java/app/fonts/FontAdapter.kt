/*
 * Keeps its own list of fonts and a separately stored selected font. submitList and select each
 * replace that state and redraw every row with notifyDataSetChanged. Rows are plain TextViews
 * built in code, and binding gives each one its font, weight and click.
 */
package app.fonts

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The story editor's fonts: each row shows "Aa" in its font, the selected one bold; tapping a row
 * hands its font to [onSelectFont].
 */
class FontAdapter(
    private val onSelectFont: (FontItem) -> Unit
) : RecyclerView.Adapter<FontAdapter.FontHolder>() {

    /**
     * Filled by copying, so later changes to the caller's list do not show until the next
     * submitList.
     */
    private val items = ArrayList<FontItem>()
    /**
     * The selection is held here; FontItem's own selected flag is never read by this adapter.
     */
    private var selected: FontItem? = null

    class FontHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun submitList(list: List<FontItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun select(item: FontItem?) {
        selected = item
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontHolder {
        val text = TextView(parent.context)
        text.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        text.text = "Aa"
        return FontHolder(text)
    }

    override fun onBindViewHolder(holder: FontHolder, position: Int) {
        val item = items[position]
        val font = holder.text.resources.getFont(item.fontResId)
        // Compared by resource id, so another FontItem instance with the same font still counts as
        // selected. A null selection marks no row.
        val isSelected = item.fontResId == selected?.fontResId
        holder.text.setTypeface(font, if (isSelected) android.graphics.Typeface.BOLD else android.graphics.Typeface.NORMAL)
        // Set again on every bind, so a recycled row reports the font it now shows.
        holder.text.setOnClickListener { onSelectFont(item) }
    }
}
