package links

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.torribex.live.R

/**
 * A link a post's author put on part of the caption ([url]): drawn as a link in the app's accent
 * colour; a tap runs [onClick], which opens it.
 */
class PostLinkSpan(
    context: Context,
    val url: String,
    private val onClick: () -> Unit,
) : ClickableSpan() {

    private val color = ContextCompat.getColor(context, R.color.app_accent_color)

    override fun onClick(widget: View) {
        onClick()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = true
    }
}
