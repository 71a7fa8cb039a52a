package app.chat.adapter

import android.view.ViewGroup
import app.common.binding.inflateBinding
import app.messages3.DirectMessageItem
import app.messages3.OtherStoryMessageItem
import app.chat2.ChatItemListener
import com.torribex.live.R
import com.torribex.live.databinding.ItemChatMessageStoryMineBinding
import com.torribex.live.databinding.ItemChatMessageStoryOtherBinding
import app.adapters.BindingViewHolder
import app.adapters.DiffComparable
import ui.adapters.AdapterDelegate

/**
 * Adapter delegate for story messages in the chat.
 *
 * @property storyItemListener listener passed to the view holders.
 * @property direction 0 for own messages, any other value for messages of the other user.
 */
class ChatStoryAdapterDelegate(
    val storyItemListener: ChatItemListener,
    val direction: Int
) : AdapterDelegate() {

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder {
        // All three branches test direction the same way so the view type, holder and item check
        // stay matched.
        return when (direction) {
            0 -> {
                ChatStoryMineViewHolder(parent.inflateBinding(ItemChatMessageStoryMineBinding::inflate), storyItemListener)
            }
            else -> {
                StoryMessageViewHolder(
                    parent.inflateBinding(ItemChatMessageStoryOtherBinding::inflate),
                    storyItemListener
                )
            }
        }
    }

    /**
     * The layout id doubles as the view type, giving each direction a distinct type.
     */
    override fun getItemViewType(): Int {
        return when (direction) {
            0 -> {
                R.layout.item_chat_message_story_mine
            }
            else -> {
                R.layout.item_chat_message_story_other
            }
        }
    }

    /**
     * Check if this adapter delegate is for the given [DiffComparable].
     */
    override fun isForViewType(items: DiffComparable): Boolean {
        // Mine matches DirectMessageItem; any other direction matches OtherStoryMessageItem.
        return when (direction) {
            0 -> {
                items is DirectMessageItem
            }
            else -> {
                items is OtherStoryMessageItem
            }
        }
    }
}
