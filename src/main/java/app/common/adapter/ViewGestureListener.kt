/*
 * For mystate 0, handles gestures on a feed video row: onDown claims the gesture, a long press
 * pauses the row's player and sets registered on the detector, and a confirmed single tap toggles
 * the adapter-wide sound mode. The holder is reached by casting comgggp to RowGestureDetector, its
 * owner to CompatWrapper and that wrapper's target to VideoPostViewHolder. For any other state,
 * each callback uses the default behaviour.
 */
package app.common.adapter

import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import app.audio.RecordingState
import app.common.binding.viewContext
import androidx.core.content.ContextCompat as ImageUtils
import app.dispatch.SoundOverlayHideTask
import com.torribex.live.presentation.fragments.flips.viewing.adapter.FlipsPagingAdapter as FlipsListAdapter
import app.flips.viewing.CompatWrapper
import app.util.RowGestureDetector

/**
 * mystate decides the type of comgggp. It is RowGestureDetector for 0 (1 moved to StoryGestureListener; 2,
 * the record layout's, moved to recorder.RecordGestureListener). If the pair does not
 * match, the cast throws ClassCastException.
 */
class ViewGestureListener(
    val mystate: Int,
    val comgggp: Any,
) : GestureDetector.SimpleOnGestureListener() {

    /**
     * Returning true here lets GestureDetector go on to report the tap and long-press callbacks
     * for this gesture.
     */
    override fun onDown(p0: MotionEvent): Boolean {
        return when (mystate) {
            0 -> {
                true
            }

            else -> super.onDown(p0)

        }
    }

    /**
     * The when has only an else branch, so every state uses the default result.
     */
    override fun onSingleTapUp(p0: MotionEvent): Boolean {

        return when (mystate) {

            else -> {
                super.onSingleTapUp(p0)
            }

        }

    }

    override fun onLongPress(
        p0: MotionEvent
    ) {
        when (mystate) {
            0 -> {
                super.onLongPress(p0)
                val t = comgggp as RowGestureDetector
                t.registered = true
                val player = ((t.owner as CompatWrapper).target as VideoPostViewHolder).exoPlayer
                player?.pause()

            }
        }

    }


    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        when (mystate) {
            0 -> {
                val t = comgggp as RowGestureDetector
                val player = ((t.owner as CompatWrapper).target as VideoPostViewHolder)
                val ggg = player.bindingAdapter as FlipsListAdapter
                // The mode is stored on the adapter, so all rows share it. The new volume is
                // applied only to this row's player. SoundOverlayHideTask is posted to run after
                // 2000 ms, once per tap.
                ggg.soundMode = when (ggg.soundMode) {
                    SoundMode.ON -> SoundMode.OFF
                    SoundMode.OFF -> SoundMode.ON
                }

                player.exoPlayer?.setVolume(ggg.soundMode.volume)
                player.getSoundIconView().setImageDrawable(
                    ImageUtils.getDrawable(
                        player.viewContext(),
                        ggg.soundMode.iconRes
                    )
                )
                player.getSoundOverlay().setVisibility(View.VISIBLE)
                Handler(Looper.getMainLooper()).postDelayed(
                    SoundOverlayHideTask(
                        player
                    ), 2000)

            }
        }
        return super.onSingleTapConfirmed(e)
    }
}
