/*
 * Binds chat rows that show either a text message or a sticker, choosing the path by an integer
 * mode fixed at construction. bind casts the item to the mode's type and calls bindMessage for the
 * shared header and status line before filling the content view. Subclasses supply the real
 * textView or imageView for their mode. setHighlighted dims the sticker image in mode 1 and uses
 * the inherited bubble tint in every other mode.
 */
package app.direct

import app.chat.actions.ChatItemActions as ChatAction
import app.adapters.DiffItem as ListItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.chat.viewholder.AlphaResetRunnable
import androidx.viewbinding.ViewBinding as LayoutBinding
import app.direct.message.FeedItem
import app.chat.actions.ChatItemActions as StickerItemListener
import chat.sticker.StickerMessageItem
import app.common.binding.loadImageDefault

abstract class ContentMessageViewHolder : MessageViewHolder {

    // Text rows (mode 0) give only textView and sticker rows only imageView; each mode reads its
    // own view only.
    open val imageView: ImageView get() = throw UnsupportedOperationException("no sticker image in a text row")
    open val textView: TextView get() = throw UnsupportedOperationException("no text view in a sticker row")

    // Mode 0 binds text items, mode 1 sticker items.
    private val mode: Int

    constructor(binding: LayoutBinding, listener: ChatAction, marker: Boolean) : super(binding, listener) {
        mode = 0
    }

    constructor(binding: LayoutBinding, stickerItemListener: StickerItemListener) : super(binding, stickerItemListener) {
        mode = 1
    }

    /**
     * Any integer is accepted here. bind sends every non-zero mode to the sticker path, but
     * setHighlighted dims the image only for mode 1. So mode 2 binds a sticker while highlighting
     * the bubble.
     */
    constructor(binding: LayoutBinding, listener: ChatAction, mode: Int) : super(binding, listener) {
        this.mode = mode
    }

    override fun bind(item: ListItem) {
        when (mode) {
            // A wrong item type for the mode fails here with ClassCastException before anything is
            // bound.
            0 -> bindTextItem(item as FeedItem)
            else -> bindStickerItem(item as StickerMessageItem)
        }
    }

    open fun bindTextItem(item: FeedItem) {
        bindMessage(item)

        val text = item.text

        val textView = textView
        textView.text = text
        // An empty message text hides the text view completely (GONE), so it takes no space in the
        // row.
        textView.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
    }

    open fun bindStickerItem(item: StickerMessageItem) {
        bindMessage(item)

        imageView.loadImageDefault(item.stickerUrl)
    }

    override fun setHighlighted(highlighted: Boolean) {
        when (mode) {
            // The highlighted argument is not read on this path. The image is dimmed whether it is
            // true or false.
            1 -> {
                val imageView = imageView
                imageView.alpha = 0.75f
                // AlphaResetRunnable is posted with the image view and 1 to run 500 ms after the
                // image is dimmed to 0.75 alpha.
                imageView.postDelayed(AlphaResetRunnable(imageView, 1), 500L)
            }
            else -> super.setHighlighted(highlighted)
        }
    }
}
