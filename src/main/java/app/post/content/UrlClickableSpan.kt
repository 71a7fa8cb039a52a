package app.post.content

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.torribex.live.R

/**
 * Keeps the context to resolve the text color at draw time; the listener alone decides what a tap
 * does.
 */
class UrlClickableSpan(
    val context: Context,
    val url: String,
    val listener: (String) -> Unit
) : ClickableSpan() {
    /**
     * Passes the span's url to the listener.
     */
    override fun onClick(widget: View) {
        listener(url)
    }

    /**
     * Only sets the text color; the default underline is not applied.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.color = ContextCompat.getColor(context, R.color.link_blue)
    }
}
