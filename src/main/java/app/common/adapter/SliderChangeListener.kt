package app.common.adapter

import app.common.binding.StopableTimer
import com.google.android.material.slider.Slider

class SliderChangeListener(private val videoPostViewHolder: VideoPostViewHolder) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        // Only drags by the user seek; value changes made in code are ignored, so progress updates
        // do not loop back into seeks.
        if (fromUser) {
            val player = videoPostViewHolder.exoPlayer
            if (player != null) {
                val newPosition = value.toLong()
                // The timer is replaced only when one exists. Its duration is the video length
                // minus target plus 2000: for 10000 long, seeking to 4000 gives 8000.
                if (videoPostViewHolder.hideTimer != null) {
                    videoPostViewHolder.hideTimer!!.stop()
                    videoPostViewHolder.hideTimer = StopableTimer(
                        player.duration - newPosition + 2000L,
                        PlayerResetAction(
                            videoPostViewHolder,
                            1
                        )
                    )
                    videoPostViewHolder.hideTimer!!.restart()
                }
                // Runs after the timer is rebuilt.
                player.seekTo(newPosition)
            }
        }
    }
}
