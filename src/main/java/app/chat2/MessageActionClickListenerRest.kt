package app.chat2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import app.direct.message.ChatMessageItem
import app.direct.message.DirectMessageBase
import app.direct.message.FeedItem
import app.direct.message.album.AlbumMessageItem
import app.direct.message.file.FileMessageItem
import app.direct.message.image.ImageMessageItem
import app.direct.message.video.VideoMessageItem
import app.ui.dialog.AlertDialogBuilder
import com.torribex.live.R
import com.torribex.live.presentation.fragments.direct.chat.ChatFragment

/**
 * MessageActionClickListener's actions 2 to 5 and the delete confirmation (the message menu: reply,
 * copy, edit, the uuid event, delete), moved here unchanged: the media message items, the alert
 * dialog builder and the fragment's menu members they use are not in the build yet.
 */
class MessageActionClickListenerRest(
    private val item: ChatMessageItem,
    private val fragment: ChatFragment,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            2 -> {
                fragment.showMessageText(item)
                fragment.clearPreview()
            }


            3 -> {
                // Only FeedItem items can be copied; other types fail the cast.
                val text = (item as FeedItem).text
                val contextProvider = fragment.viewModel.contextProvider
                val clipboard =
                    contextProvider.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                val clip = ClipData.newPlainText("life", text)
                // When no clipboard service is returned, nothing is copied but the preview is
                // still cleared.
                clipboard?.setPrimaryClip(clip)
                fragment.clearPreview()
            }


            4 -> {
                // Media messages without a caption fall back to a type label
                val text = when (item) {
                    is ImageMessageItem -> item.caption.ifEmpty { fragment.getString(2132017762) }
                    is AlbumMessageItem -> item.caption.ifEmpty {
                        // The album label gets the item count as a string, e.g. 3 items pass "3".
                        fragment.getString(2132017761, item.items.size.toString())
                    }
                    is VideoMessageItem -> item.caption.ifEmpty { fragment.getString(2132017854) }
                    is FileMessageItem -> item.caption.ifEmpty { fragment.getString(2132017784) }
                    is FeedItem -> item.text
                    else -> throw IllegalStateException("message type is unknown")
                }
                // An unknown type throws above, so no edit event is raised for it.
                fragment.viewModel.handleEvent(MessageEditData(text, (item as DirectMessageBase).uuid))
                fragment.clearPreview()
            }


            5 -> {
                val viewModel = fragment.viewModel
                val messageUuid = (item as DirectMessageBase).uuid
                // Only the message uuid is emitted; the view model's channel consumers decide what
                // happens next.
                viewModel.emitScoped(viewModel.messageChannel, MessageUuidEvent(messageUuid))
                fragment.clearPreview()
            }


            else -> AlertDialogBuilder(fragment.requireContext()).apply {
                setTitle(R.string.delete_dialog_title, R.style.MaterialAlertDialog)
                setMessage(R.string.delete_dialog)
                // Deletion runs only when the user confirms in the dialog.
                setPositiveButton(R.string.dialog_action_delete) { fragment.onActionClick(item) }
                setNegativeButton(R.string.text_cancel)
            }.create().show()
                .also { fragment.clearPreview() }
        }
    }
}
