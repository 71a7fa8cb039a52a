package app.chat.actions

import android.view.View
import app.direct.message.ChatMessageItem as BaseMessageItem

/**
 * What a chat message row asks of the chat screen: set up its header and footer views, and scroll
 * to the message it answers.
 */
interface ChatItemActions {
    fun handleHeader(view: View, item: BaseMessageItem)

    fun handleFooter(view: View, item: BaseMessageItem)

    fun scrollToParentMessage(item: BaseMessageItem)
}
