package app.common.binding

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/** [text] as a link in [color], not underlined; a tap hands the text to [onClick]. */
fun createLinkSpan(color: Int, text: String, onClick: (String) -> Unit): CharSequence {
    val span = object : ClickableSpan() {
        override fun onClick(widget: View) = onClick(text)

        override fun updateDrawState(ds: TextPaint) {
            ds.color = color
            ds.isUnderlineText = false
        }
    }
    return SpannableString(text).apply { setSpan(span, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
}
