/*
 * Shows the state of one content upload as a progress bar, an image of the content and a status
 * line, all held in an inflated child layout. The constructor finds the three children and wraps
 * them in a LabeledViewsBinding. bind then either hides the view for null input, or shows it, maps
 * the ContentProgressInfo case onto bar value and text through setProgressState, and loads the
 * image from the info's path.
 */
package com.torribex.live.presentation.views

import androidx.viewbinding.ViewBindings
import android.view.View

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.LabeledViewsBinding
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.torribex.live.R
import com.torribex.live.domain.models.ContentProgressInfo
import app.common.binding.hide
import app.common.binding.loadScaledImage
import app.common.binding.setVisible

class UploadContentInfoView : FrameLayout {

    private val binding: LabeledViewsBinding

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Inflated without a parent, so it can be added as this frame's single child once all
        // three children are found.
        val view = LayoutInflater.from(context).inflate(R.layout.view_upload_content_progress, null, false)
        val layout = view as ConstraintLayout
        // Tracks the id of the child view being looked up, for the error message
        var missingId = R.id.uploadContentInfoViewLeftView
        val indicator = ViewBindings.findChildViewById<View>(view, missingId) as LinearProgressIndicator?
        if (indicator != null) {
            missingId = R.id.uploadContentInfoViewMiddleView
            val image = ViewBindings.findChildViewById<View>(view, missingId) as ShapeableImageView?
            if (image != null) {
                missingId = R.id.uploadContentInfoViewRightView
                val status = ViewBindings.findChildViewById<View>(view, missingId) as TextView?
                if (status != null) {
                    binding = LabeledViewsBinding(layout, indicator, image, status, 8)
                    addView(layout)
                    return
                }
            }
        }
        // Reached only when a lookup returned null; missingId then holds the id of that first
        // missing child, so the message names it.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    private fun setProgressState(progressInfo: ContentProgressInfo) {
        // The pending-conversion case parks the bar at 99, and all three error cases fill it to
        // 100. A full bar alone therefore does not mean success; the status text tells the cases
        // apart.
        when (progressInfo) {
            is ContentProgressInfo.Progress -> {
                (binding.leftView as LinearProgressIndicator).setProgressCompat(progressInfo.progress, true)
                (binding.rightView as TextView).text = if (progressInfo.isComplete) {
                    // isComplete, not the progress number, decides between the completed and the
                    // uploading label.
                    context.getString(R.string.upload_content_progress_status_completed)
                } else {
                    context.getString(R.string.upload_content_progress_status_uploading)
                }
            }
            is ContentProgressInfo.VideoUploadedPending -> {
                (binding.leftView as LinearProgressIndicator).setProgressCompat(99, true)
                (binding.rightView as TextView).setText(R.string.upload_content_progress_status_converting)
            }
            is ContentProgressInfo.Error -> {
                (binding.leftView as LinearProgressIndicator).setProgressCompat(100, true)
                (binding.rightView as TextView).text = progressInfo.throwable.message
            }
            is ContentProgressInfo.ServerError -> {
                (binding.leftView as LinearProgressIndicator).setProgressCompat(100, true)
                (binding.rightView as TextView).text = progressInfo.message ?: context.getString(R.string.error_unknown)
            }
            is ContentProgressInfo.VideoUploadError -> {
                (binding.leftView as LinearProgressIndicator).setProgressCompat(100, true)
                (binding.rightView as TextView).setText(R.string.upload_content_progress_status_video_error)
            }
        }
    }

    /**
     * Null hides the view and leaves bar, text and image as they were. Any other value makes the
     * view visible, updates bar and text, and then loads the image from the info's path.
     */
    fun bind(progressInfo: ContentProgressInfo?) = if (progressInfo == null) {
        hide()
    } else {
        setVisible()
        setProgressState(progressInfo)
        (binding.middleView as ShapeableImageView).loadScaledImage(progressInfo.path)
    }

}
