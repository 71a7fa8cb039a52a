/*
 * Lays out a fixed-width timer text next to a waveform that takes the remaining width, and exposes
 * properties that write straight through to those two child views. timerTime turns milliseconds
 * into a zero-padded minutes:seconds label, and waveform progress changes are forwarded to
 * onSeekProgressChanged.
 */
package app.audio.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.torribex.live.R
import waveform.AudioWaveformView
import wavestyle.WaveGravity
import java.io.File

abstract class WaveTimerView(
    context: Context,
    attrs: AttributeSet,
) : LinearLayout(context, attrs) {

    val tvTimer: TextView
    val seekBarAudioRecord: AudioWaveformView

    var onSeekProgressChanged: ((Float) -> Unit)? = null

    var timerText: String
        get() {
            // Returns an empty string rather than null when the text view holds no text.
            return tvTimer.text?.toString() ?: ""
        }
        set(value) {
            tvTimer.text = value
        }

    /**
     * Formats milliseconds as mm:ss with partial seconds truncated: 65_000 gives 01:05, 600_000
     * gives 10:00; minutes are not wrapped into hours, so 3_600_000 gives 60:00.
     */
    var timerTime: Long = 0L
        set(value) {
            field = value
            tvTimer.text = buildString {
                if (value / 1_000 / 60 < 10) {
                    append(0)
                }
                append("${value / 1_000 / 60}:")
                if (value / 1_000 % 60 < 10) {
                    append(0)
                }
                append(value / 1_000 % 60)
            }
        }

    var timerTextColor: Int = Color.BLACK
        set(value) {
            field = value
            tvTimer.setTextColor(value)
        }

    var seekBarEnabled: Boolean
        get() {
            return seekBarAudioRecord.isEnabled
        }
        set(value) {
            seekBarAudioRecord.isEnabled = value
        }

    var seekBarProgress: Float
        get() {
            return seekBarAudioRecord.progress
        }
        set(value) {
            seekBarAudioRecord.progress = value
        }

    var seekBarBackgroundColor: Int = Color.GRAY
        set(value) {
            field = value
            seekBarAudioRecord.waveBackgroundColor = value
        }

    var seekBarProgressColor: Int = Color.BLACK
        set(value) {
            field = value
            seekBarAudioRecord.waveProgressColor = value
        }

    fun setSampleFrom(audioFile: File) {
        seekBarAudioRecord.setSampleFrom(audioFile)
    }

    init {
        tvTimer = TextView(context).apply {
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.social_text_micro),
            )
            // The fixed 120-pixel width does not change as the digits change.
            layoutParams = LayoutParams(
                120,
                LayoutParams.WRAP_CONTENT,
            ).apply {
                gravity = Gravity.CENTER_VERTICAL
            }
        }

        seekBarAudioRecord = AudioWaveformView(context).apply {
            val waveWidth = resources.getDimension(R.dimen.wave_width)
            // Progress runs on a scale up to 100, which is the value seekBarProgress reads and
            // writes.
            maxProgress = 100f
            this.waveWidth = waveWidth
            waveGap = waveWidth
            waveMinHeight = waveWidth
            waveCornerRadius = waveWidth / 2f
            waveBackgroundColor = context.getColor(R.color.colorLightGray)
            waveProgressColor = context.getColor(R.color.colorPrimaryGreen2)
            waveGravity = WaveGravity.CENTER
            setOnProgressChanged { progress ->
                onSeekProgressChanged?.invoke(progress)
            }
            // Zero width with weight 1 lets the waveform fill whatever width the timer leaves.
            layoutParams = LayoutParams(
                0,
                LayoutParams.MATCH_PARENT,
                1f,
            ).apply {
                gravity = Gravity.CENTER_VERTICAL
            }
        }

        // Runs the setter after both views exist, so the label starts as 00:00; the property
        // initializer alone sets only the backing field and leaves the text empty.
        timerTime = 0L
    }
}
