/*
 * Carries out chat item actions for the fragment: posting a DispatchTask for message headers once
 * the dialog exists, showing a popup with two action buttons for footers, and scrolling the list
 * to the message a reply points to. Reply scrolling jumps directly when the target is on screen,
 * smooth-scrolls otherwise, and calls the view model's sendMessage when the target is not in the
 * adapter's current list.
 */
package app.chat2

import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.skydoves.balloon.Balloon
import app.chat.actions.ChatItemActions
import app.direct.marker.AudioMessageMarker
import app.network.exchange.DispatchTask
import app.ui.binding.TextPairBinding2
import app.direct.message.ChatMessageItem as BaseMessageItem
import app.adapters.DiffItem as ChatItem
import app.direct.message.DirectMessageBase
import com.torribex.live.presentation.fragments.direct.chat.ChatFragment

class ChatMessageHandler(val fragment: ChatFragment) : ChatItemActions {
    /**
     * True only for the last item of a run of AudioMessageMarker items; getOrNull makes the
     * position past the list end count as not a marker, so a marker at the last index returns
     * true.
     */
    fun isGroupEnd(position: Int): Boolean {
        val current = fragment.emojiHelper.currentList.getOrNull(position) as ChatItem?
        val next = fragment.emojiHelper.currentList.getOrNull(position + 1) as ChatItem?
        return current is AudioMessageMarker && next !is AudioMessageMarker
    }

    override fun handleHeader(view: View, item: BaseMessageItem) {
        // A null or false dialogCreated skips the post.
        if (fragment.viewModel.dialogCreated.value == true) {
            view.post(DispatchTask(view, fragment, item, 3))
        }
    }

    /**
     * Listeners are set again on every call, so the popup's buttons act on the latest item:
     * secondText gets action 0 and firstText action 1.
     */
    override fun handleFooter(view: View, item: BaseMessageItem) {
        (fragment.colorLazy.value as TextPairBinding2).secondText.setOnClickListener(
            MessageActionClickListener(
                this.fragment,
                item,
                0
            )
        )
        (fragment.colorLazy.value as TextPairBinding2).firstText.setOnClickListener(
            MessageActionClickListener(
                this.fragment,
                item,
                1
            )
        )
        (fragment.fontLazy.value as Balloon).showAtCenter(view, 0, 0)
    }

    override fun scrollToParentMessage(item: BaseMessageItem) {
        val cha = fragment.chatAdapterHelper
        val uuid = (item as DirectMessageBase).replyMessage
            ?.parentMessageUuid
        val targetPosition = cha.chatAdapter.currentList
            .indexOfFirst { listItem ->
                listItem is BaseMessageItem
                        && (listItem as DirectMessageBase).serverUuid == uuid
            }
        val chinteractor = cha.viewModel
        // indexOfFirst gives -1 when no message in the list has that server uuid.
        if (targetPosition < 0) {
            chinteractor.sendMessage(uuid)
            return
        }
        val firstVisible = cha.linearLayoutManager.findFirstVisibleItemPosition()
        val lastVisible = cha.linearLayoutManager.findLastVisibleItemPosition()

        if (targetPosition in firstVisible..lastVisible) {
            // Видим — скроллим напрямую
            cha.scrollToPosition(targetPosition.toInt())
            return
        } else {
            // Не в зоне видимости — плавно скроллим
            val newChopper = chinteractor.chatInteractor
            // The pending flag and position are stored before the smooth scroll starts; with no
            // layout manager nothing scrolls, but both stay set.
            newChopper.isScrollPending = true
            cha.pendingScrollPosition = targetPosition.toInt()
            val rv = cha.recyclerView

            val smoothScroller: RecyclerView.SmoothScroller =
                LinearSmoothScroller(rv.context)
            smoothScroller.targetPosition = targetPosition
            rv.layoutManager?.startSmoothScroll(smoothScroller)
        }
    }

}
