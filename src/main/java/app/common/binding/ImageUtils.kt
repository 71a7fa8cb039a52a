package app.common.binding

import app.comments.model.ZoomableImageView
import log.CoverRequest

object ImageUtils {
    /**
     * The crop frame of the zoom view: the part of its image that the view shows, in the image's
     * original pixels (the shown drawable may be a smaller copy of it).
     */
    fun captureCrop(zoomView: ZoomableImageView): CoverRequest {
        val engine = zoomView.zoomable
        val visible = engine.visibleBounds.value
        val shown = engine.contentSize.value
        val origin = engine.contentOriginSize.value
        val scaleX = if (shown.width > 0 && origin.width > 0) origin.width.toFloat() / shown.width else 1f
        val scaleY = if (shown.height > 0 && origin.height > 0) origin.height.toFloat() / shown.height else 1f
        return CoverRequest(
            (visible.left * scaleX).toInt(),
            (visible.top * scaleY).toInt(),
            (visible.right * scaleX).toInt(),
            (visible.bottom * scaleY).toInt()
        )
    }
}
