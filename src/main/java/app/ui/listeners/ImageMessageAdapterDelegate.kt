/*
 * Supplies one of two several-image chat row kinds, fixed by the constructor's viewType: 0 means
 * the user's own message and any other value means the other party's. Creating holders, reporting
 * the view type and matching items all switch on that same value, so one instance only ever
 * handles one side.
 */
package app.ui.listeners

import android.view.ViewGroup
import app.adapters.BindingViewHolder
import app.adapters.DiffComparable
import app.common.binding.inflateBinding
import app.chat.actions.ImageMessageListener as MultiRoleHolder
import app.ui.binding.ItemChatMessageImageMultiMineBinding
import app.ui.binding.ItemChatMessageImageMultiOtherBinding
import chat.direct.items.MineImageMessageItem
import chat.direct.items.MultiImageMessageItem
import com.torribex.live.R
import ui.adapters.AdapterDelegate

class ImageMessageAdapterDelegate(
    val imageMessageListener: MultiRoleHolder,
    val viewType: Int
) : AdapterDelegate() {

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder {
        // Whichever holder is built gets the same listener, so both row kinds report to one set of
        // callbacks.
        return when (viewType) {
            0 -> {
                val binding: ItemChatMessageImageMultiMineBinding = parent.inflateBinding(MineImageMessageBindingInflater)
                MineImageMessageViewHolder(binding, imageMessageListener)
            }

            else -> {
                val binding: ItemChatMessageImageMultiOtherBinding = parent.inflateBinding(OtherImageMessageBindingInflater)
                OtherImageMessageViewHolder(binding, imageMessageListener)
            }
        }
    }

    /**
     * The layout resource id doubles as the adapter view type, which keeps the two delegates'
     * types apart.
     */
    override fun getItemViewType(): Int
        = when (viewType) {
            0 -> R.layout.item_chat_message_image_multi_mine
            else -> R.layout.item_chat_message_image_multi_other
        }

    override fun isForViewType(item: DiffComparable): Boolean {
        return when (viewType) {
            0 -> item is MineImageMessageItem
            else -> item is MultiImageMessageItem
        }
    }
}
