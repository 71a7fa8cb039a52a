/*
 * Turns two kinds of picker results into a VideoSelectedEvent on the view model's fileEvents. A
 * chosen list item sends its path, and a Boolean activity result sends the fragment's fileUri as a
 * string.
 */
package flips.picker

import androidx.activity.result.ActivityResultCallback
import app.callbacks2.ResultCallback
import app.holders.VideoContentItem
import com.torribex.live.presentation.fragments.flips.picker.ChooseFlipsContentFragment

class FlipsPickerListener(
    val fragment: ChooseFlipsContentFragment
) : ActivityResultCallback<Boolean>, ResultCallback {

    override fun onResult(videoItem: VideoContentItem) {
        val viewModel = fragment.viewModel
        viewModel.emitScoped(viewModel.fileEvents, VideoSelectedEvent(videoItem.path))
    }

    override fun onActivityResult(status: Boolean) {
        // A false status or a null fileUri emits nothing.
        if (status) {
            val uri = fragment.fileUri
            if (uri != null) {
                val viewModel = fragment.viewModel
                viewModel.emitScoped(viewModel.fileEvents, VideoSelectedEvent(uri.toString()))
            }
        }
    }
}
