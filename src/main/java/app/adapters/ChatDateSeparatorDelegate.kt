package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.common.binding.DateFormatUtils.formatTimestamp
import chat.items.ChatDateSeparatorItem
import com.torribex.live.R
import com.torribex.live.databinding.ChatDateSeparatorBinding
import ui.adapters.AdapterDelegate
import com.torribex.live.databinding.ChatDateSeparatorBinding as DateHeaderBinding

/**
 * The chat's date separator row (ChatDateSeparatorItem): ItemViewHolderFactory's kind 5, moved out
 * unchanged, as ChatLazyFactory's adapter lists it; that merged factory stays pending.
 */
class ChatDateSeparatorDelegate : AdapterDelegate() {

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_date_separator, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                // Tags stop matching kind here: kind 5 passes 4, and later kinds skip further
                // ahead.
                return ChatDateSeparatorViewHolder(ChatDateSeparatorBinding(view as TextView))
    }

    override fun getItemViewType(): Int = R.layout.item_chat_date_separator

    override fun isForViewType(item: DiffComparable?): Boolean = item is ChatDateSeparatorItem
}

/** ItemViewHolder's view type 4 (moved out unchanged): the day of the separator, as "dd MMMM". */
class ChatDateSeparatorViewHolder(binding: ChatDateSeparatorBinding) : ListUpdate(binding) {

    override fun bind(item: DiffItem) {
                (binding as DateHeaderBinding).root.text = formatTimestamp((item as ChatDateSeparatorItem).date, "dd MMMM")
    }

    // View type 4 ignores partial updates and keeps its last full bind.
    override fun applyUpdates(item: DiffItem, payloads: List<Any?>) {}
}
