/*
 * Routes a click on a message row to one of the holder's listeners, using a mode chosen by which
 * constructor built it. A reply-block click asks contentListener to scroll to the parent message,
 * but only when the message has a reply. An action-view click passes the clicked view and the item
 * to actionListener.handleFooter.
 */
package app.direct

import android.view.View
import app.direct.message.ChatMessageItem
import app.direct.message.DirectMessageBase

class MessageClickListener : View.OnClickListener {

    private val holder: MessageViewHolder
    private val item: ChatMessageItem

    // Mode 0 handles a click on the reply block, mode 1 a click on the action view.
    private val mode: Int

    constructor(holder: MessageViewHolder, item: ChatMessageItem) {
        mode = 1
        this.holder = holder
        this.item = item
    }

    /**
     * Only the order of the same two arguments separates this constructor from the one above.
     * Swapping them silently switches between the reply and action behaviour.
     */
    constructor(item: ChatMessageItem, holder: MessageViewHolder) {
        mode = 0
        this.item = item
        this.holder = holder
    }

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // The cast throws ClassCastException for an item that is not a DirectMessageBase.
                if ((item as DirectMessageBase).replyMessage != null) {
                    holder.contentListener.scrollToParentMessage(item)
                }
            }
            else -> {
                holder.actionListener.handleFooter(v, item)
            }
        }
    }
}
