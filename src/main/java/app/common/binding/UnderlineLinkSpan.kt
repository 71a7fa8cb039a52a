/*
 * A clickable span that runs an optional action on tap and turns the underline on or off, leaving
 * the paint color untouched.
 */
package app.common.binding

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class UnderlineLinkSpan(
    private val action: (() -> Unit)?,
    private val underline: Boolean
) : ClickableSpan() {
    override fun onClick(widget: View) {
        action?.invoke()
    }
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = underline
    }
}
