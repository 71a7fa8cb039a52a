/*
 * Zoomable image view that hands Glide to its subsampling engine as the size and tile listeners.
 * When it is attached with a drawable already set, it posts a task that feeds the image source to
 * the view.
 */
package com.torribex.live.presentation.views.zoom

import android.content.Context
import android.util.AttributeSet
import com.bumptech.glide.Glide
import glidesupport.GlideSizeListener
import glidesupport.GlideTileListener
import app.ui.tasks.ZoomImageSourceTask
import app.comments.model.ZoomableImageView

class CustomGlideZoomImageView : ZoomableImageView {
    constructor(context: Context, attributeSet: AttributeSet?) : super(context,
        attributeSet,
        defaultStyle) {
        val glide = Glide.get(context)
        // If the engine is null, neither listener is installed.
        _subsamplingEngine?.sizeListenerState?.value = GlideSizeListener(glide)
        _subsamplingEngine?.tileListenerState?.value = GlideTileListener(glide)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        drawable?.let {
            // The task is posted to the view's message queue, so it runs after the current attach
            // pass has finished.
            post(ZoomImageSourceTask(this))
       }
    }

    companion object {
        private const val defaultStyle = 0
    }
}
