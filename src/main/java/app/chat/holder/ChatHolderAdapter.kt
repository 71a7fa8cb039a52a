package app.chat.holder

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torribex.live.domain.models.direct.Dialog

/**
 * The rows of the chat list: each chat's name and the text of its last message; a tap on a row opens its chat ([open]),
 * a long press deletes it ([clear]).
 */
class ChatHolderAdapter(private val open: (Dialog) -> Unit, private val clear: (Dialog) -> Unit = {}) : RecyclerView.Adapter<ChatHolderAdapter.Holder>() {
    private var items: List<Dialog> = emptyList()

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    /** Shows [list] in place of the rows shown before. */
    fun bind(list: List<*>) {
        items = list.filterIsInstance<Dialog>()
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = items[position].dialogName + "\n" + items[position].text
        val dialog = items[position]
        holder.text.setOnClickListener { open(dialog) }
        holder.text.setOnLongClickListener { clear(dialog); true }
    }
}
