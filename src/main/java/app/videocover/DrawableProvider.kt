package app.videocover

import com.torribex.live.R

/**
 * Index 1 yields a colour int. Every other index yields a drawable, and !! throws if that lookup
 * returns null.
 */
class DrawableProvider(private val resolver: VideoCoverDrawableResolver, private val index: Int) : () -> Any {

    override fun invoke(): Any =
        when (index) {
            0 -> G.a_2.b(resolver.context, R.drawable.shape_solid_white_rounded_20dp)!!
            1 -> G.b_2.a(resolver.context, R.color.highlight)
            else -> G.a_2.b(resolver.context, R.drawable.shape_rounded_20dp_stroke_white_1text)!!
        }

}
