/*
 * Base holder for direct-message rows: bindMessage fills the shared parts that subclasses expose
 * as abstract views. These are the forward/reply header, the status line with its icon, time and
 * error text, the retry action view, and the long-click targets. Colours switch to grey when the
 * item is a MessageMarker, and the read/sent tick is shown only for markers. Payload updates go
 * through bindPayloads, which does nothing unless a subclass overrides it. setHighlighted tints
 * the bubble briefly and restores the default tint after 500 ms.
 */
package app.direct

import app.chat.actions.ChatItemActions as ChatAction
import adapter.BaseViewHolder
import app.adapters.DiffItem
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding as LayoutBinding
import com.google.android.material.divider.MaterialDivider
import com.torribex.live.R
import app.ui.binding.ItemFooterBinding
import handlers.LongClickHandler
import app.direct.marker.MessageMarker
import app.direct.message.ChatMessageItem
import app.direct.message.DirectMessageBase
import com.torribex.live.domain.models.direct.MessageState as MessageStatus
import androidx.core.content.ContextCompat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The single listener is exposed twice, as contentListener and actionListener, so both names
 * always refer to the same object.
 */
abstract class MessageViewHolder(binding: LayoutBinding, listener: ChatAction) : BaseViewHolder(binding) {

    abstract val header: ItemFooterBinding
    abstract val statusTextView: TextView
    abstract val bubbleView: View
    abstract val actionView: View?
    abstract val clickableViews: List<View>
    val contentListener: ChatAction = listener
    val actionListener: ChatAction = listener

    override fun applyUpdates(item: DiffItem, payloads: List<Any?>) {
        bindPayloads(item as ChatMessageItem, payloads)
    }

    open fun bindPayloads(item: ChatMessageItem?, payloads: List<Any?>) {
    }

    fun bindMessage(item: ChatMessageItem) {
        val isMarker = item is MessageMarker
        // One LongClickHandler instance is shared by every view in clickableViews.
        val longClickListener = LongClickHandler(this, item, 2)

        clickableViews.let {
            for (view in it) {
                view.setOnLongClickListener(longClickListener)
            }
        }

        // This cast throws ClassCastException if the item is a ChatMessageItem but not a
        // DirectMessageBase.
        val message = item as DirectMessageBase

        header.apply {
            val initResourceName = message.forwardAuthorUuid
            val reply = message.replyMessage

            // The header is shown when the message is forwarded (non-empty author UUID) or is a
            // reply. The label inside it is shown only in the forwarded case.
            this.rootView.visibility = if (!initResourceName.isNullOrEmpty() || reply != null) {
                View.VISIBLE
            } else {
                View.GONE
            }

            this.label.visibility = if (!initResourceName.isNullOrEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }

            val forwardedAuthor = message.forwardAuthorLogin
            val user = itemView.context.getString(R.string.init_format, forwardedAuthor)
            val username = SpannableString(user)

            // Bolds the last N characters, where N is the forwarded login's length. For example, a
            // 20-character string with a 5-character login bolds 15..20. That covers the login
            // only if the format puts it at the end. A null login gives an empty span (start
            // equals end).
            username.setSpan(
                StyleSpan(Typeface.BOLD),
                username.length - (forwardedAuthor?.length ?: 0),
                username.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // MessageMarker items use the grey colour for the label, author, caption and divider,
            // and others use black.
            val colorRes = if (!isMarker) R.color.black else R.color.gray_1
            val color = ContextCompat.getColor(label.context, colorRes)
            rootView.also {
                // The reply-block listener is set even when the header is hidden. It acts only if
                // the message has a reply.
                it.setOnClickListener(MessageClickListener(item, this@MessageViewHolder))
                it.visibility = if (!initResourceName.isNullOrEmpty() || reply != null) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            label.also {
                it.visibility = if (!initResourceName.isNullOrEmpty()) View.VISIBLE else View.GONE
                it.text = username
            }
            (firstView as Group).also {
                it.visibility = if (reply != null) View.VISIBLE else View.GONE
            }

            value.text = reply?.messageAuthorLogin

            val context = viewBinding.root.context
            // The first matching case wins. A reply with text "hi" and two photos shows "hi". With
            // empty text and mediaCount 3, it shows message_photos formatted with "3". Sticker and
            // voice labels take priority even over non-empty text.
            caption.text = when {
                reply == null -> ""
                reply.isSticker -> context.getString(R.string.message_type_sticker)
                reply.hasAudio -> context.getString(R.string.message_voice)
                reply.text.isNotEmpty() -> reply.text
                reply.hasStory -> context.getString(R.string.mark_message_type_story)
                reply.hasPost -> context.getString(R.string.message_post)
                reply.mediaCount == 1 -> context.getString(R.string.message_photo)
                reply.mediaCount > 1 -> context.getString(
                    R.string.message_photos,
                    reply.mediaCount.toString()
                )

                else -> ""
            }

            label.setTextColor(color)
            value.setTextColor(color)
            caption.setTextColor(color)

            (divider as MaterialDivider).setBackgroundResource(colorRes)

            // The action view, when present, is wired on every bind. The status branches below
            // decide whether it is visible.
            actionView?.setOnClickListener(MessageClickListener(this@MessageViewHolder, item))
        }

        when (message.messageState) {
            MessageStatus.LOADING -> {
                setStatusIcon(R.drawable.ic_message_error)
                statusTextView.setTextColor(ContextCompat.getColor(viewBinding.root.context, R.color.message_status_sent))
                actionView?.visibility = View.GONE
                bindTime(item)
            }

            // In the error states bindTime is not called, so the time is replaced by the fixed
            // error text, and the action view is shown.
            MessageStatus.ERROR_ADD, MessageStatus.ERROR_EDIT, MessageStatus.ERROR_FORWARD -> {
                setStatusIcon(null)
                actionView?.visibility = View.VISIBLE
                statusTextView.setTextColor(ContextCompat.getColor(viewBinding.root.context, R.color.message_status_error))
                statusTextView.setText(2132017742)
            }

            else -> {
                actionView?.visibility = View.GONE
                statusTextView.setTextColor(ContextCompat.getColor(viewBinding.root.context, R.color.message_status_sent))
                // The read/sent tick appears only for markers. It shows read when unread is false
                // and sent otherwise.
                if (isMarker) {
                    setStatusIcon(if (!message.unread) R.drawable.ic_message_read else R.drawable.ic_message_sent)
                } else {
                    setStatusIcon(null)
                }
                bindTime(item)
            }
        }

        // The status line is hidden only when it has neither an icon nor text.
        val compoundDrawables = statusTextView.compoundDrawables
        // Index 0 of compoundDrawables is the start/left slot that setStatusIcon fills.
        statusTextView.visibility =
            if (compoundDrawables.getOrNull(0) == null && statusTextView.text.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
    }

    /**
     * A null resource clears the start icon, and the other three compound drawables are always
     * cleared.
     */
    fun setStatusIcon(iconRes: Int?) {
        val drawable: Drawable? = if (iconRes != null) ContextCompat.getDrawable(itemView.context, iconRes) else null
        statusTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    }

    private fun bindTime(item: ChatMessageItem) {
        val message = item as DirectMessageBase
        // A new formatter in the default locale is created per call. For example, a timestamp at
        // 14:05 local time gives "14:05".
        val time = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(message.timestamp))
        statusTextView.text = when {
            // Without a server UUID or in an error state, an edited message shows status_error and
            // an unedited one gets null text. That null text lets the visibility check above hide
            // the line if no icon is set.
            message.serverUuid == null || message.messageState.isError() -> if (message.edited) {
                viewBinding.root.context.getString(R.string.status_error)
            } else {
                null
            }

            else -> if (!message.edited) {
                time
            } else {
                viewBinding.root.context.getString(
                    R.string.status_success,
                    time
                )
            }
        }
    }

    /**
     * The restore always uses light_gray_1, so calling with false tints the bubble light_gray_1
     * twice. Each call posts its own delayed reset.
     */
    open fun setHighlighted(highlighted: Boolean) {
        val color = if (highlighted) {
            R.color.reply_message_color
        } else {
            R.color.light_gray_1
        }

        bubbleView.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                viewBinding.root.context,
                color
            )
        )

        bubbleView.postDelayed({
            bubbleView.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    viewBinding.root.context,
                    R.color.light_gray_1
                )
            )
        }, 500)
    }
}
