package app.network.exchange

import android.view.View
import app.chat2.MessageActionClickListener
import app.direct.message.ChatMessageItem
import app.ui.binding.BodyBinding
import com.skydoves.balloon.Balloon
import com.torribex.live.presentation.fragments.direct.chat.ChatFragment

/**
 * Posted by ChatMessageHandler.handleHeader on a long press of a message row: kind 3 shows the
 * chat's message menu (ChatLazyFactory kind 7) over the row [view] for [item], its entries acting on
 * that item (MessageActionClickListener's actions 2 to 6: reply, copy, edit, the uuid event, delete).
 */
class DispatchTask(
    val view: View,
    val fragment: ChatFragment,
    val item: ChatMessageItem,
    val kind: Int,
) : Runnable {
    override fun run() {
        if (kind == 3) {
            // The listeners are replaced on every call, so the shared menu acts on the latest item.
            val menu = fragment.bodyBindingLazy.value as BodyBinding
            listOf(menu.firstText, menu.secondText, menu.thirdText, menu.fourthText, menu.fifthText).forEachIndexed { index, entry ->
                entry!!.setOnClickListener(MessageActionClickListener(fragment, item, index + 2))
            }
            (fragment.messageMenuLazy.value as Balloon).showAtCenter(view, 0, 0)
        }
    }
}
