package app.common.text

import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.widget.TextView
import app.support.highlightMentions

/**
 * Shows text with its @logins as links; a tap passes the login to onClick. The same body as
 * app.story.helpers.AppUtils' member extension, which SubcommentViewHolder's import names here.
 */
fun TextView.setLinkifiedText(
    text: String,
    onClick: (String) -> Unit,
): SpannableString =
    text
        .highlightMentions(context) { onClick(it) }
        .also {
            setText(it, TextView.BufferType.SPANNABLE)
            // Without a movement method, ClickableSpans in the text do not receive taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
