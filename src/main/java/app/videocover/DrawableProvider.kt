/*
 * Loads one resource for VideoCoverDrawableResolver, chosen by index: 0 gives the active
 * background, 1 gives the highlight colour as an Int, and any other index gives the stroked
 * background. A missing drawable throws at the !!.
 */
package app.videocover

import androidx.core.content.ContextCompat
import com.torribex.live.R

class DrawableProvider(private val resolver: VideoCoverDrawableResolver, private val index: Int) : () -> Any {

    override fun invoke(): Any =
        when (index) {
            0 -> ContextCompat.getDrawable(resolver.context, R.drawable.shape_solid_white_rounded_20dp)!!
            1 -> ContextCompat.getColor(resolver.context, R.color.highlight)
            else -> ContextCompat.getDrawable(resolver.context, R.drawable.shape_rounded_20dp_stroke_white_1text)!!
        }

}
