package app.post.content

import android.text.TextPaint
import android.text.style.CharacterStyle

/**
 * Marks a hashtag in a post's text; publishing reads each one back as a tag with its bounds.
 */
class HashtagSpan : CharacterStyle() {
    override fun updateDrawState(paint: TextPaint) {
        paint.isFakeBoldText = true
    }
}
