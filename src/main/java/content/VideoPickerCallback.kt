/*
 * Routes picked videos into the fragment's view model as VideoInput events. onVideoPicked uses the
 * fragment's photoUri when the flag it receives is true, and onResult uses the chosen item's path.
 */
package content

import app.callbacks2.ResultCallback
import app.holders.VideoContentItem
import app.media4.VideoInput
import app.media4.VideoMediaViewModel
import app.video.VideoItemListener
import com.torribex.live.presentation.fragments.content.BasePhotoVideoPickerFragment

class VideoPickerCallback(
    private val fragment: BasePhotoVideoPickerFragment<*, *>,
) : VideoItemListener, ResultCallback {

    override fun onVideoPicked(v: Any?) {
        // v must be a Boolean, since null or another type makes the cast throw. When photoUri is
        // null, nothing is emitted.
        if (v as Boolean) {
            fragment.photoUri?.let {
                val viewModel = fragment.viewModel as VideoMediaViewModel
                viewModel.emitScoped(
                    viewModel.eventFlow,
                    VideoInput(it.toString()))
            }
        }
    }

    override fun onResult(videoItem: VideoContentItem) {
        val viewModel = fragment.viewModel as VideoMediaViewModel
        viewModel.emitScoped(
            viewModel.eventFlow,
            VideoInput(videoItem.path))
    }
}
