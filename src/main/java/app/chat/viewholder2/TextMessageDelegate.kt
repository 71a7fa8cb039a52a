/*
 * Adapter delegate for text rows. A viewType of 0 selects the sent-message layout, item class and
 * holder. Any other value selects the received versions. All three overrides branch on the same
 * value, so view type, item matching and holder creation stay paired.
 */
package app.chat.viewholder2

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import app.adapters.BindingViewHolder
import app.adapters.DiffComparable
import app.chat.actions.ChatItemActions as ChatItemActionDelegate
import app.common.binding.inflateBinding
import com.torribex.live.R
import directchat.MineTextMessageItem
import directchat.OtherTextMessageItem
import ui.adapters.AdapterDelegate

class TextMessageDelegate(
    val textMessageListener: ChatItemActionDelegate,
    val viewType: Int
) : AdapterDelegate() {
    @LayoutRes
    override fun getItemViewType(): Int {
        return when (viewType) {
            0 -> R.layout.item_chat_message_text_mine
            else -> R.layout.item_chat_message_text_other
        }
    }

    override fun isForViewType(item: DiffComparable): Boolean {
        return when (viewType) {
            // For example, viewType 0 claims only MineTextMessageItem. A second delegate with
            // viewType 1 claims OtherTextMessageItem.
            0 -> item is MineTextMessageItem
            else -> item is OtherTextMessageItem
        }
    }

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder {
        return when (viewType) {
            0 -> {
                // Inflates through the sent-row inflater object, then wraps the result.
                val binding = parent.inflateBinding(MineTextMessageInflater)
                MineTextMessageViewHolder(binding, textMessageListener, false)
            }
            else -> {
                val binding = parent.inflateBinding(OtherTextMessageInflater)
                OtherTextMessageViewHolder(binding, textMessageListener)
            }
        }
    }

}
