/*
 * Handles a tap on one entry of a chat message's action menu, choosing the behaviour from the
 * integer action code given at construction. Codes 0 and 1 resend or delete the message through
 * the view model's repository in a launched coroutine. Code 2 passes the item to showMessageText,
 * 3 copies its text to the clipboard, 4 starts editing and 5 emits its uuid on the message
 * channel. Any other code asks for confirmation before deleting. Codes 0, 1, 4 and 5 cast the item
 * to DirectMessageBase and code 3 casts it to FeedItem, so a mismatched item throws
 * ClassCastException.
 */
package app.chat2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import app.direct.message.ChatMessageItem
import app.direct.message.DirectMessageBase
import app.direct.message.FeedItem
import chat.direct.items.BaseMessageItem as AlbumMessageItem
import app.direct.message.file.FileMessageItem
import ui.messages.BaseMessageItem as ImageMessageItem
import app.direct.message.video.VideoMessageItem
import app.dialogs.AlertDialogBuilder
import com.torribex.live.R
import com.torribex.live.presentation.fragments.direct.chat.ChatFragment

// Runs the message menu entry selected by [action] for [item]
class MessageActionClickListener(
    private val item: ChatMessageItem,
    private val fragment: ChatFragment,
    private val action: Int,
) : View.OnClickListener {

    /**
     * Same as the primary constructor, with the first two arguments swapped.
     */
    constructor(fragment: ChatFragment, item: ChatMessageItem, action: Int) : this(item, fragment, action)

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val viewModel = fragment.viewModel
                val uuid = (item as DirectMessageBase).uuid
                // The login is read inside the launched block, so it must be set by the time the
                // coroutine runs.
                viewModel.launchSafeWithoutLoading {
                    val userUuid: String = viewModel.chatInteractor.login!!
                    viewModel.postUseCase.repository.resendMessage(userUuid, uuid)
                }
                // The menu is dismissed at once and does not wait for the launched resend to finish.
                fragment.fontLazy.value.dismiss()
            }


            1 -> {
                val viewModel = fragment.viewModel
                val uuid = (item as DirectMessageBase).uuid
                viewModel.launchSafeWithoutLoading {
                    // An empty event is emitted only when deleteMessage returns false.
                    if (!viewModel.postUseCase.repository.deleteMessage(uuid)) {
                        viewModel.emitAnswer(ChatEventEmpty)
                    }
                }
                fragment.fontLazy.value.dismiss()
            }


            2 -> {
                fragment.showMessageText(item)
                fragment.clearPreview()
            }


            3 -> {
                val text = (item as FeedItem).text
                val contextProvider = fragment.viewModel.contextProvider
                val clipboard =
                    contextProvider.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                val clip = ClipData.newPlainText("life", text)
                // A null clipboard service skips the copy silently, but the preview is still
                // cleared.
                clipboard?.setPrimaryClip(clip)
                fragment.clearPreview()
            }


            4 -> {
                // Media messages without a caption fall back to a type label
                val text = when (item) {
                    is ImageMessageItem -> item.text.ifEmpty { fragment.getString(2132017762) }
                    is AlbumMessageItem -> item.text.ifEmpty {
                        // The album label receives the number of media URLs as text, for example
                        // "3" for three items.
                        fragment.getString(2132017761, item.mediaUrls.size.toString())
                    }
                    is VideoMessageItem -> item.caption.ifEmpty { fragment.getString(2132017854) }
                    is FileMessageItem -> item.caption.ifEmpty { fragment.getString(2132017784) }
                    is FeedItem -> item.text
                    else -> throw IllegalStateException("message type is unknown")
                }
                // The edit data pairs the chosen text with the message uuid. Every type handled
                // above must therefore also be a DirectMessageBase, or this cast throws.
                fragment.viewModel.handleEvent(MessageEditData(text, (item as DirectMessageBase).uuid))
                fragment.clearPreview()
            }


            5 -> {
                val viewModel = fragment.viewModel
                val messageUuid = (item as DirectMessageBase).uuid
                // emitScoped sends the uuid event on messageChannel without suspending this
                // non-suspending click handler.
                viewModel.emitScoped(viewModel.messageChannel, MessageUuidEvent(messageUuid))
                fragment.clearPreview()
            }


            else -> AlertDialogBuilder(fragment.requireContext()).apply {
                setTitle(R.string.delete_dialog_title, R.style.MaterialAlertDialog)
                setMessage(R.string.delete_dialog)
                // Deletion happens only on the positive button, through fragment.onActionClick.
                // clearPreview runs right after the dialog is shown, before the user chooses.
                setPositiveButton(R.string.dialog_action_delete) { fragment.onActionClick(item) }
                setNegativeButton(R.string.text_cancel)
            }.create().show()
                .also { fragment.clearPreview() }
        }
    }
}
