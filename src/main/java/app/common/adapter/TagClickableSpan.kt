package app.common.adapter

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class TagClickableSpan(
    val f: VideoPostViewHolder,
    val tag: String,
) : ClickableSpan() {
    /**
     * The tag is passed without the leading '#' that appendTags shows in front of it.
     */
    override fun onClick(widget: View) {
        f.callbacks.onTagClick(tag)
    }

    override fun updateDrawState(ds: TextPaint) {
        // Left empty: the tag keeps the text's own colour and gets no underline.
    }
}
