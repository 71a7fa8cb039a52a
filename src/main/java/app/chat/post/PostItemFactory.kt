/*
 * An adapter delegate that serves either outgoing or incoming post rows, fixed by the viewType
 * given at construction. That one choice sets the layout id reported as the item view type, the
 * holder and inflater that are built, and which items the delegate claims.
 */
package app.chat.post

import android.view.ViewGroup
import app.adapters.BindingViewHolder
import app.common.binding.inflateBinding
import app.chat.actions.PostItemListener as RoleDispatcher
import app.messages2.MessageItem
import app.messages2.OtherPostMessageItem
import app.adapters.DiffComparable
import ui.adapters.AdapterDelegate
import com.torribex.live.R

class PostItemFactory(
    private val postItemListener: RoleDispatcher,
    private val viewType: Int
) : AdapterDelegate() {

    companion object {
        private const val MY_POST: Int = 0
    }

    /**
     * Only 0 (MY_POST) selects the mine layout, and any other value, such as 1, selects the other
     * layout. The layout id doubles as the view type, which keeps the two distinct.
     */
    override fun getItemViewType(): Int = when (viewType) {
        MY_POST -> R.layout.item_chat_message_post_mine
        else -> R.layout.item_chat_message_post_other
    }

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder =
        when (viewType) {
            MY_POST -> MinePostViewHolder(
                inflateBinding(
                    parent,
                    MinePostBindingInflater
                ), postItemListener
            )

            else -> OtherPostViewHolder(
                inflateBinding(
                    parent,
                    OtherPostBindingInflater
                ), postItemListener
            )
        }

    override fun isForViewType(item: DiffComparable): Boolean =
        when (viewType) {
            // The outgoing delegate claims any MessageItem, while the incoming one claims only
            // OtherPostMessageItem.
            MY_POST -> item is MessageItem
            else -> item is OtherPostMessageItem
        }

}
