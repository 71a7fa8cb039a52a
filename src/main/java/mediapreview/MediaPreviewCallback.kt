package mediapreview

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.torribex.live.presentation.dialogs.media_preview.MediaPreviewDialog
import media.preview.saveMediaFileJob
import java.io.File

/**
 * The media preview's save button's target: the shown image's file, once Glide has it, is saved
 * to the gallery by the view model, which tells the result on its events.
 */
class MediaPreviewCallback(private val dialog: MediaPreviewDialog) : CustomTarget<File>() {

    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        val viewModel = dialog.viewModel
        viewModel.launchSafeWithoutLoading { viewModel.saveMediaFileJob(resource) }
    }

    override fun onLoadCleared(placeholder: Drawable?) = Unit
}
