/*
 * A PlayableWaveView showing only the play button, timer and seek bar, with no extra button. Init
 * reads the play drawable, its tint, timer and seek bar colors and the enabled flag from
 * StyleableAttrs.ratingAttrs, falling back to ic_play, black and gray when unset, then applies
 * small margins and adds the three children in that order.
 */
package com.torribex.live.presentation.views.audio.wave

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import app.audio.ui.PlayableWaveView
import androidx.core.content.ContextCompat as ContextDrawables
import app.navigation2.StyleableAttrs
import com.torribex.live.R

class SimpleAudioRecordView(context: Context, attributeSet: AttributeSet) : PlayableWaveView(context, attributeSet) {
    init {
        // Indexes are positions in ratingAttrs, so they differ from the other record views even
        // for the same value.
        with(context.theme.obtainStyledAttributes(attributeSet, StyleableAttrs.ratingAttrs, 0, 0)) {
            drawablePlay = this.getDrawable(0) ?: ContextDrawables.getDrawable(context, R.drawable.ic_play)
            drawablePlayTint = this.getColorStateList(1)
            timerTextColor = this.getColor(5, Color.BLACK)
            seekBarBackgroundColor = this.getColor(2, Color.GRAY)
            seekBarProgressColor = this.getColor(4, Color.BLACK)
            seekBarEnabled = this.getBoolean(3, true)
        }
        // The cast requires the base class to have given btnPlay LinearLayout params.
        btnPlay.layoutParams = (btnPlay.layoutParams as LinearLayout.LayoutParams).apply {
            marginEnd = resources.getDimensionPixelSize(R.dimen.audio_record_margin_small)
        }
        tvTimer.layoutParams = (tvTimer.layoutParams as LinearLayout.LayoutParams).apply {
            gravity = Gravity.CENTER
            marginEnd = resources.getDimensionPixelSize(R.dimen.audio_record_margin_small)
        }

        addView(btnPlay)
        addView(tvTimer)
        addView(seekBarAudioRecord)
    }
}
