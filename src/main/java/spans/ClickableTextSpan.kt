package spans

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.annotation.ColorInt

/**
 * A span that runs onClick when its text is tapped. It leaves the text's color to the spans around
 * it and underlines it only when asked.
 */
class ClickableTextSpan(
    private val onClick: (() -> Unit)?,
    private val underline: Boolean,
) : ClickableSpan() {

    override fun onClick(widget: View) {
        onClick?.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = underline
    }
}

// Вспомогательная функция для добавления цветного текста
fun SpannableStringBuilder.appendColoredText(
    text: String,
    @ColorInt color: Int,
    onClick: (() -> Unit)? = null,
) {
    val colorSpan = ForegroundColorSpan(color)

    val start = length
    val clickSpan = ClickableTextSpan(onClick, false)
    val start2 = length
    // Both spans start where the builder ended before the append. Because they are
    // INCLUSIVE_EXCLUSIVE, text appended afterwards does not take this color.
    append(text)
    setSpan(clickSpan, start2, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    setSpan(colorSpan, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
}
