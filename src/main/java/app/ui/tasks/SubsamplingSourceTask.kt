package app.ui.tasks

import com.torribex.live.presentation.views.zoom.CustomGlideZoomImageView

/**
 * TaskDispatcher's kind 15 (that merged class stays on the pending list), which hands the zoom
 * view's finished Glide picture to its subsampling engine. The zoom view's stand-in has no
 * subsampling engine, so there is nothing to hand it to.
 */
class SubsamplingSourceTask(private val view: CustomGlideZoomImageView) : Runnable {
    override fun run() {
        if (!view.isAttachedToWindow) return
        view._subsamplingEngine ?: return
    }
}
