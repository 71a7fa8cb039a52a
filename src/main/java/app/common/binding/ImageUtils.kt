package app.common.binding

import app.comments.model.ZoomableImageView
import log.CoverRequest
import transformutils.TransformUtils
import kotlin.math.roundToInt

object ImageUtils {
    /**
     * The crop frame of the zoom view: the part of its image that the view shows, in the image's
     * original pixels. The shown drawable may be a smaller copy of it, whose whole-pixel rect would
     * lose a pixel when scaled up, so the rect is laid out over the original's size itself: the
     * container, the content scale and the user's scale and offset are the same for both.
     */
    fun captureCrop(zoomView: ZoomableImageView): CoverRequest {
        val engine = zoomView.zoomable
        val origin = engine.contentOriginSize.value
        val content = if (origin.width > 0 && origin.height > 0) origin else engine.contentSize.value
        val user = engine.targetTransformState.value
        val visible = TransformUtils.calculateContentDisplayRect(
            engine.containerSize.value, content, engine.contentScale.value, engine.alignment.value,
            0, user.scale.scaleX, user.offset
        )
        return CoverRequest(
            visible.left.roundToInt(),
            visible.top.roundToInt(),
            visible.right.roundToInt(),
            visible.bottom.roundToInt()
        )
    }
}
