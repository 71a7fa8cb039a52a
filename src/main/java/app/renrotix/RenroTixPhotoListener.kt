package app.renrotix

import app.chat.photo.PhotoContentListener
import com.torribex.live.presentation.fragments.common.images_preview.RenroTixFragment
import com.torribex.live.presentation.viewmodels.common.PhotoContent

/**
 * The preview role of the R8-merged app.audio.ui.AudioTimerCallbacks, which stays pending: a tapped
 * photo row of the preview becomes its selected photo (ApplySelectionCoroutine).
 */
class RenroTixPhotoListener(private val fragment: RenroTixFragment) : PhotoContentListener {
    override fun onPhotoSelected(photoContent: PhotoContent) {
        val viewModel = fragment.viewModel
        viewModel.launchSafeWithoutLoading { viewModel.selectPhoto(photoContent) }
    }
}
