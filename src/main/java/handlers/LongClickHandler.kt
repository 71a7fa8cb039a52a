package handlers

import android.view.View
import app.direct.MessageViewHolder
import app.direct.message.ChatMessageItem

/**
 * A long click on a message row's bubble: the chat screen's header action for that message
 * (ChatItemActions.handleHeader). Kind 2 is the message-row role, the only one its caller builds.
 */
class LongClickHandler(
    private val holder: MessageViewHolder,
    private val item: ChatMessageItem,
    private val kind: Int
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        holder.actionListener.handleHeader(v, item)
        return true
    }
}
