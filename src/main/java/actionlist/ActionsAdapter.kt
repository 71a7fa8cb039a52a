package actionlist

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.postlist.ActionItemListener
import app.postlist.NotificationItem

/**
 * The actions list: one row per actions group, naming the users of the group. A group of one user
 * hands that user on to [listener] on a tap, as NotificationViewHolder's title does.
 */
class ActionsAdapter : PagingDataAdapter<NotificationItem, ActionsAdapter.ViewHolder>(DIFF) {

    var listener: ActionItemListener? = null

    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position) ?: return
        holder.text.text = item.users.joinToString { it.userLogin }
        holder.text.setOnClickListener(if (item.users.size < 2) View.OnClickListener { listener?.onUserUuidSelected(item.users.first().userUuid) } else null)
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<NotificationItem>() {
            override fun areItemsTheSame(oldItem: NotificationItem, newItem: NotificationItem): Boolean =
                oldItem.isSame(newItem)

            override fun areContentsTheSame(oldItem: NotificationItem, newItem: NotificationItem): Boolean =
                oldItem.isSameContent(newItem)
        }
    }
}
