package spans

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorInt

/**
 * A tappable @mention in a caption: drawn in [color], not underlined, runs [onClick] on a tap.
 */
class MentionSpan(
    private val onClick: () -> Unit,
    @ColorInt private val color: Int,
) : ClickableSpan() {

    override fun onClick(widget: View) {
        onClick()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
    }
}
