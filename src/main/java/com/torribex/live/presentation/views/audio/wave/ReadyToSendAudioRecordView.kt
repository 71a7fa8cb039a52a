/*
 * Extends ReadyToSendWaveView with one extra image button, shown after the base class's delete
 * button, timer and seek bar, that forwards clicks to onSendClicked. In init it prepares that
 * button, reads the delete and send drawables, the delete tint, timer and seek bar colors and the
 * seek bar's enabled flag from progressAttrs with fallbacks, sets margins, and adds the four
 * children. The margin steps cast each child's params to LinearLayout.LayoutParams, so the base
 * class must have given btnDelete and tvTimer params of that type.
 */
package com.torribex.live.presentation.views.audio.wave

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import audiowave.ReadyToSendWaveView
import androidx.core.content.ContextCompat as ContextDrawables
import app.navigation2.StyleableAttrs
import com.torribex.live.R

class ReadyToSendAudioRecordView(context: Context, attributeSet: AttributeSet) : ReadyToSendWaveView(context, attributeSet) {
    /**
     * Despite its name, this button displays drawableSend.
     */
    private val deleteButton: ImageView = ImageView(context)

    var drawableSend: Drawable? = null
        set(value) {
            field = value
            deleteButton.setImageDrawable(value)
        }

    var onSendClicked: (() -> Unit)? = null

    init {
        deleteButton.apply {
            val typedValue = android.util.TypedValue()
            context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, typedValue, true)
            setBackgroundResource(typedValue.resourceId)
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_VERTICAL
            }

            // Clicks do nothing while onSendClicked is null.
            setOnClickListener { onSendClicked?.invoke() }
        }
        // Indexes are positions in StyleableAttrs.progressAttrs: 0 is the delete drawable, 1 its
        // tint, 4 the send drawable, and 5 to 8 the seek bar and timer values.
        with(context.theme.obtainStyledAttributes(attributeSet, StyleableAttrs.progressAttrs, 0, 0)) {
            setDrawableDelete(this.getDrawable(0) ?: ContextDrawables.getDrawable(context, R.drawable.ic_audio_delete))
            drawableSend = this.getDrawable(4)
                ?: ContextDrawables.getDrawable(context, R.drawable.ic_send)

            val drawableDelete = this.getDrawable(0) ?: ContextDrawables.getDrawable(context, R.drawable.ic_audio_delete)
            setDrawableDelete(drawableDelete)
            setDrawableDeleteTint(this.getColorStateList(1))
            timerTextColor = this.getColor(8, Color.BLACK)
            seekBarBackgroundColor = this.getColor(5, Color.GRAY)
            seekBarProgressColor = this.getColor(7, Color.BLACK)
            seekBarEnabled = this.getBoolean(6, true)
        }
        // Assigning the params back makes the base class's delete button apply the new end margin.
        btnDelete.layoutParams = (btnDelete.layoutParams as LinearLayout.LayoutParams).apply {
            marginEnd = resources.getDimensionPixelSize(R.dimen.audio_record_margin)
        }
        deleteButton.layoutParams = (deleteButton.layoutParams as LinearLayout.LayoutParams).apply {
            marginStart = resources.getDimensionPixelSize(R.dimen.audio_record_margin)
        }
        tvTimer.layoutParams = (tvTimer.layoutParams as LinearLayout.LayoutParams).apply {
            marginEnd = resources.getDimensionPixelSize(R.dimen.audio_record_margin)
        }

        // Children appear in the order of these calls, with the send button last.
        addView(btnDelete)
        addView(tvTimer)
        addView(seekBarAudioRecord)
        addView(deleteButton)
    }
}
