package trimmer

import android.view.View
import com.torribex.live.presentation.views.videotrimmin.VideoTrimmerView

/**
 * A frames load that came before the trimmer was laid out: after its first layout, it loads the
 * frames of [path] over [duration] once the layout pass is over, when the timeline has its size.
 */
class PendingFramesListener(
    private val trimmer: VideoTrimmerView,
    private val duration: Long,
    private val path: String,
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        view.removeOnLayoutChangeListener(this)
        trimmer.post { trimmer.loadFrames(duration, path) }
    }
}
