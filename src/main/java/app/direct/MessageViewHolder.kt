package app.direct

import actions.ChatAction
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
import bindings.LayoutBinding
import com.google.android.material.divider.MaterialDivider
import com.torribex.live.R
import app.ui.binding.ItemFooterBinding
import handlers.LongClickHandler
import markers.MessageMarker
import app.direct.message.ChatMessageItem
import app.direct.message.DirectMessageBase
import messages.MessageStatus
import resources.Colors
import resources.Drawables
import utils.DateUtils
import utils.ViewUtils

abstract class MessageViewHolder(binding: LayoutBinding, listener: ChatAction) : BaseViewHolder(binding) {

    abstract val binding: ItemFooterBinding
    abstract val statusTextView: TextView
    abstract val bubbleView: View
    abstract val actionView: View?
    abstract val clickableViews: List<View>
    /**
     * Both listeners are the same instance passed to the constructor.
     */
    val contentListener: ChatAction = listener
    val actionListener: ChatAction = listener

    override fun applyUpdates(item: DiffItem, payloads: List<Any?>) {
        bindPayloads(item as ChatMessageItem, payloads)
    }

    open fun bindPayloads(item: ChatMessageItem?, payloads: List<Any?>) {
    }

    fun bindMessage(item: ChatMessageItem) {
        val isMarker = item is MessageMarker
        // A new long-click listener is set on every bind, replacing the one from the previous
        // item.
        val longClickListener = LongClickHandler(this, item, 2)

        clickableViews.let {
            for (view in it) {
                view.setOnLongClickListener(longClickListener)
            }
        }

        val message = item as DirectMessageBase

        binding.apply {
            val initResourceName = message.forwardedFrom
            val reply = message.reply

            // The container is shown for forwarded messages and for replies; the forward label and
            // the reply group are toggled separately below.
            this.replyContainer.visibility = if (!initResourceName.isNullOrEmpty() || reply != null) {
                View.VISIBLE
            } else {
                View.GONE
            }

            this.forwardText.visibility = if (!initResourceName.isNullOrEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }

            val forwardedAuthor = message.forwardedAuthor
            val user = ViewUtils.context(this@MessageViewHolder).getString(R.string.init_format, forwardedAuthor)
            val username = SpannableString(user)

            // The bold span covers the last forwardedAuthor.length characters, so the author has
            // to end the formatted string. Example: a 20-character string with a 5-character
            // author bolds characters 15 to 20. A null author gives an empty span at the end.
            username.setSpan(
                StyleSpan(Typeface.BOLD),
                username.length - (forwardedAuthor?.length ?: 0),
                username.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            val colorRes = if (!isMarker) R.color.black else R.color.gray_1
            val color = Colors.get(forwardText.context, colorRes)
            replyContainer.also {
                it.setOnClickListener(MessageClickListener(item, this@MessageViewHolder))
                it.visibility = if (!initResourceName.isNullOrEmpty() || reply != null) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            forwardText.also {
                it.visibility = if (!initResourceName.isNullOrEmpty()) View.VISIBLE else View.GONE
                it.text = username
            }
            (replyGroup as Group).also {
                it.visibility = if (reply != null) View.VISIBLE else View.GONE
            }

            replyAuthor.text = reply?.messageAuthorLogin

            val context = viewBinding.rootView().context
            // The first matching case wins. Text comes before story, post and media, and a reply
            // with mediaCount 0 and nothing else shows an empty string.
            replyText.text = when {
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

            forwardText.setTextColor(color)
            replyAuthor.setTextColor(color)
            replyText.setTextColor(color)

            (divider as MaterialDivider).setBackgroundResource(colorRes)

            actionView?.setOnClickListener(MessageClickListener(this@MessageViewHolder, item))
        }

        // Error states show the action view and a fixed status text without calling bindTime. The
        // other states show the time.
        when (message.status) {
            MessageStatus.LOADING -> {
                setStatusIcon(2131231228)
                statusTextView.setTextColor(Colors.get(viewBinding.rootView().context, 2131100407))
                actionView?.visibility = View.GONE
                bindTime(item)
            }

            MessageStatus.ERROR_ADD, MessageStatus.ERROR_EDIT, MessageStatus.ERROR_FORWARD -> {
                setStatusIcon(null)
                actionView?.visibility = View.VISIBLE
                statusTextView.setTextColor(Colors.get(viewBinding.rootView().context, 2131099721))
                statusTextView.setText(2132017742)
            }

            else -> {
                actionView?.visibility = View.GONE
                statusTextView.setTextColor(Colors.get(viewBinding.rootView().context, 2131100407))
                // Read and unread icons are shown only for items that are MessageMarker; other
                // items show no icon.
                if (isMarker) {
                    setStatusIcon(if (message.isRead) 2131231227 else 2131231226)
                } else {
                    setStatusIcon(null)
                }
                bindTime(item)
            }
        }

        // The status line is hidden only when it has neither an icon nor text.
        val compoundDrawables = statusTextView.compoundDrawables
        // Must run after the status branch above, because it reads the icon and text that branch
        // set.
        statusTextView.visibility =
            if (compoundDrawables.getOrNull(0) == null && statusTextView.text.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
    }

    fun setStatusIcon(iconRes: Int?) {
        val drawable: Drawable? = if (iconRes != null) Drawables.get(ViewUtils.context(this), iconRes) else null
        // Only the start (left) drawable slot is used, which is the one the visibility check in
        // bindMessage reads.
        statusTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    }

    private fun bindTime(item: ChatMessageItem) {
        val message = item as DirectMessageBase
        // 24-hour clock, for example 09:05 or 18:30.
        val time = DateUtils.format(message.createdAt, "HH:mm")
        statusTextView.text = when {
            // An undelivered or failed message shows the error string only when it was edited;
            // otherwise the text is cleared to null.
            !message.isDelivered || message.status.isError() -> if (message.isEdited) {
                viewBinding.rootView().context.getString(R.string.status_error)
            } else {
                null
            }

            else -> if (!message.isEdited) {
                time
            } else {
                viewBinding.rootView().context.getString(
                    R.string.status_success,
                    time
                )
            }
        }
    }

    open fun setHighlighted(highlighted: Boolean) {
        val color = if (highlighted) {
            R.color.reply_message_color
        } else {
            R.color.light_gray_1
        }

        bubbleView.backgroundTintList = ColorStateList.valueOf(
            Colors.get(
                viewBinding.rootView().context,
                color
            )
        )

        // Always reverts to light_gray_1 after 500 ms, whichever colour was applied above.
        bubbleView.postDelayed({
            bubbleView.backgroundTintList = ColorStateList.valueOf(
                Colors.get(
                    viewBinding.rootView().context,
                    R.color.light_gray_1
                )
            )
        }, 500)
    }
}
