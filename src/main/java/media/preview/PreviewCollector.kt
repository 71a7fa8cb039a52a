package media.preview

import android.widget.Toast
import com.torribex.live.R
import com.torribex.live.presentation.dialogs.media_preview.MediaPreviewDialog
import kotlinx.coroutines.flow.FlowCollector

/** The media preview's save results (true once the image is in the gallery), each told with a toast. */
fun MediaPreviewDialog.previewCollector(): FlowCollector<Any?> = FlowCollector { saved ->
    Toast.makeText(requireContext(), if (saved == true) R.string.media_saved else R.string.media_save_failed, Toast.LENGTH_SHORT).show()
}
