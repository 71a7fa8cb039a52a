/*
 * Tapping toggles the ExpandableTextView's expansion. Because super.updateDrawState is not called,
 * the text gets neither ClickableSpan's default underline nor its link colour.
 */
package app.live.ui

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.torribex.live.presentation.views.ExpandableTextView

class ReadMoreSpan(private val textView: ExpandableTextView) : ClickableSpan() {
    override fun onClick(widget: View) {
        textView.toggleExpansion()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
