package trimmer

import android.view.MotionEvent
import com.torribex.live.presentation.views.videotrimmin.VideoTrimmerView

/**
 * The track between the trimmer's thumbs, as its touch listeners read it: a touch's x in the
 * timeline's container, and the progress (0 to maxProgress) at an x on the track, the inverse of
 * VideoTrimmerView.setPlaybackProgress.
 */
internal object TrimmerTrack {

    fun touchX(trimmer: VideoTrimmerView, event: MotionEvent): Float {
        val location = IntArray(2)
        trimmer.timeline.getLocationOnScreen(location)
        return event.rawX - location[0]
    }

    fun progressAt(trimmer: VideoTrimmerView, x: Float): Int {
        val track = trimmer.timeline.width - trimmer.startThumbWidth - trimmer.endThumbWidth
        if (track <= 0) return 0
        val progress = (x - trimmer.startThumbWidth) * trimmer.maxProgress / track
        return progress.toInt().coerceIn(0, trimmer.maxProgress)
    }
}
