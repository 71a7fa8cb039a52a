package trimmer

import android.view.MotionEvent
import android.view.View
import com.torribex.live.presentation.views.videotrimmin.VideoTrimmerView

/**
 * Touches on the video trimmer's timeline move the range's thumbs: a down takes the thumb nearer
 * to it and pauses playback, each move puts that thumb under the finger, at least the trimmer's
 * minimal difference away from the other thumb, and seeks to the moved thumb's position.
 */
class TimelineTouchListener(private val trimmer: VideoTrimmerView) : View.OnTouchListener {

    private var movesStart = true

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val x = TrimmerTrack.touchX(trimmer, event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val start = trimmer.startOffset + trimmer.startThumbWidth / 2f
                val end = trimmer.endOffset + trimmer.endThumbWidth / 2f
                movesStart = Math.abs(x - start) <= Math.abs(x - end)
                trimmer.rangeListener?.onEnabledChanged(true)
                move(x)
            }
            MotionEvent.ACTION_MOVE -> move(x)
        }
        return true
    }

    private fun move(x: Float) {
        val minDifference = VideoTrimmerView.minDifferenceInPxOf(trimmer)
        val progress: Int
        if (movesStart) {
            val highest = trimmer.endOffset - trimmer.startThumbWidth - minDifference
            trimmer.startOffset = (x - trimmer.startThumbWidth / 2f).coerceIn(0f, Math.max(0f, highest))
            progress = TrimmerTrack.progressAt(trimmer, trimmer.startOffset + trimmer.startThumbWidth)
        } else {
            val lowest = trimmer.startOffset + trimmer.startThumbWidth + minDifference
            val highest = (trimmer.timeline.width - trimmer.endThumbWidth).toFloat()
            trimmer.endOffset = (x - trimmer.endThumbWidth / 2f).coerceIn(Math.min(lowest, highest), highest)
            progress = TrimmerTrack.progressAt(trimmer, trimmer.endOffset)
        }
        trimmer.setPlaybackProgress(progress)
        trimmer.rangeListener?.onProgress(progress)
    }
}
