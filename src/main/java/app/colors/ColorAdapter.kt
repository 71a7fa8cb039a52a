package app.colors

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ListDiffCallback
import com.torribex.live.databinding.ItemColorBinding

class ColorAdapter(private val owner: ProfileInfoCallback) : RecyclerView.Adapter<ColorViewHolder>() {

    private val items = mutableListOf<ColorItem>()

    fun submitItems(new: List<ColorItem>) {
        // The diff is calculated before items is cleared, so it compares the old contents with the
        // new list.
        val diffUtilCallback = ListDiffCallback(items, new)
        val diffResult = DiffUtil.calculateDiff(diffUtilCallback)
        items.clear()
        items.addAll(new)
        // Updates are dispatched only after items holds the new list, so the item count matches
        // the notified changes.
        diffResult.dispatchUpdatesTo(this)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
        return ColorViewHolder(ItemColorBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
        val item = items[position]
        holder.bindColor(item)

        // The listener captures the item bound at this position, and a rebind replaces it.
        holder.itemView.setOnClickListener {
            owner.onColorClick(item)
        }
    }
}
