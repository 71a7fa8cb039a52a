package app.network.exchange

import android.view.View
import app.direct.message.ChatMessageItem
import com.skydoves.balloon.Balloon
import com.torribex.live.presentation.fragments.direct.chat.ChatFragment

/**
 * Posted by ChatMessageHandler.handleHeader on a long press of a message row: kind 3 shows the
 * chat's message menu (ChatLazyFactory kind 7) over the row [view] for [item].
 */
class DispatchTask(
    val view: View,
    val fragment: ChatFragment,
    val item: ChatMessageItem,
    val kind: Int,
) : Runnable {
    override fun run() {
        if (kind == 3) (fragment.messageMenuLazy.value as Balloon).showAtCenter(view, 0, 0)
    }
}
