package trimmer

import android.view.MotionEvent
import android.view.View
import com.torribex.live.presentation.views.videotrimmin.VideoTrimmerView

/**
 * Drags of the video trimmer's playback thumb: a down pauses playback, each move puts the thumb
 * under the finger, between the range's thumbs, and seeks to its position.
 */
class ThumbPlaybackTouchListener(private val trimmer: VideoTrimmerView) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> trimmer.rangeListener?.onEnabledChanged(true)
            MotionEvent.ACTION_MOVE -> {
                val lowest = TrimmerTrack.progressAt(trimmer, trimmer.startOffset + trimmer.startThumbWidth)
                val highest = TrimmerTrack.progressAt(trimmer, trimmer.endOffset)
                val progress = TrimmerTrack.progressAt(trimmer, TrimmerTrack.touchX(trimmer, event))
                    .coerceIn(lowest, Math.max(lowest, highest))
                trimmer.setPlaybackProgress(progress)
                trimmer.rangeListener?.onProgress(progress)
            }
        }
        return true
    }
}
