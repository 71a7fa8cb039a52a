package app.ui.items

import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.CombinedLoadStates
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * The hashtag picker's list: one row a hashtag found for the word being typed in the tags field;
 * a tap hands the hashtag to [onTagClick].
 */
class CompositeSourceB(private val onTagClick: (String) -> Unit) :
    PagingDataAdapter<String, RecyclerView.ViewHolder>(SameText) {

    /** Tells [listener] of each change of the list's load states. */
    fun B(listener: (CombinedLoadStates) -> Unit) = addLoadStateListener(listener)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val tag = getItem(position) ?: return
        (holder.itemView as TextView).text = "#$tag"
        holder.itemView.setOnClickListener { onTagClick(tag) }
    }

    private object SameText : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    }
}
