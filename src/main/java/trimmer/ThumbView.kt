package trimmer

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView

/**
 * One of the video trimmer's thumbs (the range's start or end, or the playback position): the
 * drawable [drawableId] stretched over the thumb, or nothing when the id is -1.
 */
class ThumbView(context: Context, drawableId: Int) : AppCompatImageView(context) {
    init {
        scaleType = ScaleType.FIT_XY
        if (drawableId != -1) {
            setImageResource(drawableId)
        }
    }
}
