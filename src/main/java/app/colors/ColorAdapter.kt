/*
 * Backs a colour swatch list. Each new list is diffed against the held copy and sent to the
 * RecyclerView as item-level updates. Taps go to the owner callback, and press state goes to a
 * separate touch callback.
 */
package app.colors

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ListDiffCallback
import com.torribex.live.databinding.ItemColorBinding

class ColorAdapter(private val owner: ProfileInfoCallback) : RecyclerView.Adapter<ColorViewHolder>() {

    private val items = mutableListOf<ColorItem>()

    /**
     * The story photo editor's colour lists: a tapped colour goes to [onColorSelected].
     * [onCursorTouched] is told true while a swatch is pressed and false when it is let go.
     */
    constructor(onColorSelected: (ColorItem) -> Unit, onCursorTouched: (Boolean) -> Unit) :
        this(ProfileInfoCallback { onColorSelected(it) }) {
        // The field's no-op default is assigned first, by the primary constructor this delegates
        // to, so this assignment is the one that stays.
        this.onCursorTouched = onCursorTouched
    }

    private var onCursorTouched: (Boolean) -> Unit = {}

    /**
     * Copies each item, so a caller later flipping isSelected on its own objects can't change the
     * held list that the next diff compares against.
     */
    fun submitList(list: List<ColorItem>) = submitItems(list.map { it.copy() })

    /** Only [item]'s colour is shown selected; null selects none. */
    fun select(item: ColorItem?) = submitItems(items.map { it.copy(isSelected = it.color == item?.color) })

    fun submitItems(new: List<ColorItem>) {
        // The old list is copied before clear because the callback still reads it inside
        // calculateDiff. The new list must be in place before dispatch so that item counts match
        // the updates.
        val diffUtilCallback = ListDiffCallback(ArrayList(items), new, 0)
        val diffResult = DiffUtil.calculateDiff(diffUtilCallback)
        items.clear()
        items.addAll(new)
        diffResult.dispatchUpdatesTo(this)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
        return ColorViewHolder(ItemColorBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
        val item = items[position]
        holder.bindColor(item)

        holder.itemView.setOnClickListener {
            owner.onProfileLoaded(item)
        }
        holder.itemView.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                android.view.MotionEvent.ACTION_DOWN -> onCursorTouched(true)
                android.view.MotionEvent.ACTION_UP, android.view.MotionEvent.ACTION_CANCEL -> onCursorTouched(false)
            }
            // Returning false leaves the event unconsumed, so the click listener still fires after
            // the press callback.
            false
        }
    }
}
