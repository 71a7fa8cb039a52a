/*
 * Extends PlayableWaveView with one extra image button placed after the play button, timer and
 * seek bar, and forwards its clicks to onDeleteClicked. The init block first sets up that button,
 * then reads drawables, tints, colors and the seek bar's enabled flag from the layout's styled
 * attributes, falling back to defaults when one is missing. It then adjusts margins and adds the
 * four children. The margin steps cast each child's layout params to LinearLayout.LayoutParams, so
 * the button params must be set before those steps run.
 */
package com.torribex.live.presentation.views.audio.wave

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import app.audio.ui.PlayableWaveView
import androidx.core.content.ContextCompat as ContextDrawables
import app.navigation2.StyleableAttrs
import com.torribex.live.R

class NewPostAudioRecordView(context: Context, attributeSet: AttributeSet) : PlayableWaveView(context, attributeSet) {
    /**
     * Public, so callers can reach the button directly beyond the drawable and tint properties.
     */
    val deleteButton: ImageView = ImageView(context)

    var drawableDelete: Drawable? = null
        set(value) {
            field = value
            deleteButton.setImageDrawable(value)
        }

    var drawableDeleteTint: ColorStateList? = null
        set(value) {
            field = value
            deleteButton.imageTintList = value
        }

    /**
     * Clicks do nothing while this is null.
     */
    var onDeleteClicked: (() -> Unit)? = null

    init {
        deleteButton.apply {
            val typedValue = android.util.TypedValue()
            // The third argument resolves references, so resourceId names the theme's borderless
            // selectable background.
            context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, typedValue, true)
            setBackgroundResource(typedValue.resourceId)
            // Params are set here so the LinearLayout.LayoutParams cast further down succeeds.
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_VERTICAL
            }

            setOnClickListener { onDeleteClicked?.invoke() }
        }
        // Indexes are positions in StyleableAttrs.layoutAttrs; getDrawable and getColorStateList
        // return null for an unset attribute, which triggers the fallbacks.
        with(context.theme.obtainStyledAttributes(attributeSet, StyleableAttrs.layoutAttrs, 0, 0)) {
            drawableDelete = this.getDrawable(0)
                ?: ContextDrawables.getDrawable(context, R.drawable.ic_audio_delete)
            drawableDeleteTint = this.getColorStateList(1)
            val drawablePlay = this.getDrawable(2) ?: ContextDrawables.getDrawable(context, R.drawable.ic_play)
            // Qualified because the local val shadows the property and the with receiver is the
            // TypedArray.
            this@NewPostAudioRecordView.drawablePlay = drawablePlay
            drawablePlayTint = this.getColorStateList(3)
            timerTextColor = this.getColor(7, Color.BLACK)
            seekBarBackgroundColor = this.getColor(4, Color.GRAY)
            seekBarProgressColor = this.getColor(6, Color.BLACK)
            seekBarEnabled = this.getBoolean(5, true)
        }
        // Assigning the params back, rather than only mutating them, makes the view apply the new
        // margin.
        deleteButton.layoutParams = (deleteButton.layoutParams as LinearLayout.LayoutParams).apply {
            marginStart = resources.getDimensionPixelSize(R.dimen.audio_record_margin)
        }
        btnPlay.layoutParams = (btnPlay.layoutParams as LinearLayout.LayoutParams).apply {
            marginEnd = resources.getDimensionPixelSize(R.dimen.audio_record_margin)
        }
        tvTimer.layoutParams = (tvTimer.layoutParams as LinearLayout.LayoutParams).apply {
            gravity = Gravity.CENTER
            marginEnd = resources.getDimensionPixelSize(R.dimen.audio_record_margin_small)
        }

        // Children appear in the order of these calls.
        addView(btnPlay)
        addView(tvTimer)
        addView(seekBarAudioRecord)
        addView(deleteButton)
    }
}
