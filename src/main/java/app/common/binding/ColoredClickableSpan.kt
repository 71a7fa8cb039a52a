package app.common.binding

import android.text.TextPaint
import android.text.style.ClickableSpan

/**
 * A [android.text.style.ClickableSpan] subclass that applies a colored click handler.
 *
 * Handles text coloring, underline removal, and click invocation.
 *
 * @param text the string value associated with this span
 */
class ColoredClickableSpan(
    val color: Int,
    val text: String,
    val onClick: Function1<String, Unit>,
) : ClickableSpan() {
    /**
     * Invokes the click callback when the text span is clicked.
     *
     * @param view the clickable view receiving the touch event
     */
    override fun onClick(view: android.view.View) {
        // The callback gets this span's own text, so one handler can serve several spans.
        onClick.invoke(text)
    }

    /**
     * Applies color styling and removes underline from the text.
     *
     * @param ds the text paint to modify
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        // ClickableSpan underlines by default; this keeps only the custom color.
        ds.isUnderlineText = false
    }
}
