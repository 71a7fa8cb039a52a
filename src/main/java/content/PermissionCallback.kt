package content

import app.callbacks2.ActionCallback
import app.holders.PhotoContentItem
import app.media4.BaseMediaViewModel
import app.media4.ToggleSelectionHandler
import com.torribex.live.presentation.fragments.content.BasePhotoContentPickerFragment

/**
 * Listener of the picker's grid tiles: the camera tile (onComplete2) asks the view model for a new
 * photo or video, a photo tile toggles its selection.
 */
class PermissionCallback(
    val fragment: BasePhotoContentPickerFragment<*, *>,
) : ActionCallback {

    private val viewModel: BaseMediaViewModel
        get() = fragment.viewModel

    override fun onComplete2() {
        viewModel.reload()
    }

    fun onItemClicked(item: PhotoContentItem) {
        viewModel.launchSafeWithoutLoading { ToggleSelectionHandler(viewModel, item)() }
    }
}
