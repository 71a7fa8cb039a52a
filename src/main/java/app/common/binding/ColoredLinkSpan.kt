/*
 * A clickable text span that runs a fragment action when tapped and draws its text in the given
 * color, with no underline.
 */
package app.common.binding

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.content.FragmentActionLambda

class ColoredLinkSpan(
    private val action: FragmentActionLambda,
    private val color: Int
) : ClickableSpan() {
    override fun onClick(widget: View) { action.invoke() }
    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.color = color
        textPaint.isUnderlineText = false
    }
}
