package app.live.ui

import com.torribex.live.presentation.viewmodels.content.story.models.TextAlignment

import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.text.style.LineBackgroundSpan

/**
 * Draws one rounded background behind a block of lines, placed by alignment.
 */
class AlignedLineBackgroundSpan(
    val padding: Float,
    val edgePadding: Float,
) : LineBackgroundSpan {

    /**
     * Colour 0 is fully transparent, so nothing shows until the colour is set. edgePadding is the
     * corner radius.
     */
    val paint = Paint().apply {
        color = 0
        isAntiAlias = true
        pathEffect = CornerPathEffect(edgePadding)
    }

    var alignment: TextAlignment = TextAlignment.Center

    private val path = Path()

    override fun drawBackground(
        canvas: Canvas,
        paint: Paint,
        left: Int,
        right: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        lineNumber: Int
    ) {
        if (lineNumber == 0) path.reset()
        val textWidth = paint.measureText(text, start, end)
        // ordinal 0 starts at the left edge, 1 is centred, 2 ends at the right edge
        val leftBound = when (alignment.ordinal) {
            0 -> 0F
            // With canvas width 1000, padding 20 and text width 300, the result is (1000 - 40 -
            // 300) / 2 = 330.
            1 -> (canvas.width - padding * 2 - textWidth) / 2
            2 -> canvas.width - 2 * padding - textWidth
            else -> throw NoWhenBranchMatchedException()
        }
        val rect = RectF(
            leftBound + padding, top.toFloat(),
            leftBound + padding + textWidth, bottom.toFloat()
        )
        // The padding widens the rectangle on both sides.
        rect.left -= padding
        rect.right += padding
        // the path will effectively contain the union of all line segment rectangles
        path.addRect(rect, Path.Direction.CW)
        // the pathEffect will take care of drawing edges
        canvas.drawPath(path, this.paint)
    }

}
