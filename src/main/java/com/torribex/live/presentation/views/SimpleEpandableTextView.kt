/*
 * A text view for text that can be collapsed to a few lines or shown in full. Its two measuring
 * methods compute the height of each state for the current width and text. The init block installs
 * an inactive ExpandableMovementMethod and registers scroll and touch listeners bound to this
 * view. The public fields hold the expand state and limits for those helpers and for callers.
 */
package com.torribex.live.presentation.views

import android.annotation.SuppressLint
import android.content.Context
import android.text.StaticLayout
import android.text.TextUtils
import android.util.AttributeSet
import app.nav.args.TouchListener
import viewsupport.ExpandListener
import viewsupport.ExpandableMovementMethod
import app.live.ui.ScrollChangeListener
import androidx.appcompat.widget.AppCompatTextView as CompatTextView

@SuppressLint("ClickableViewAccessibility")
class SimpleEpandableTextView @JvmOverloads
constructor(context: Context, attrs: AttributeSet?) : CompatTextView(context, attrs, android.R.attr.textViewStyle) {

    var listener: ExpandListener? = null
    var expanded = false
    var ellipsized = false

    var maxExpandedHeight = Int.MAX_VALUE
    // Line limit used when measuring the collapsed height.
    var collapsedMaxLines = 2

    private val expandableMovementMethod: ExpandableMovementMethod

    fun measureCollapsedHeight(): Int {
        // Reads width and this.layout, so it must be called after the view has been laid out; the
        // text is cut at collapsedMaxLines with an end ellipsis.
        val layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, width)
            .setAlignment(this.layout.alignment)
            .setLineSpacing(this.layout.spacingAdd, this.layout.spacingMultiplier)
            .setIncludePad(includeFontPadding)
            .setMaxLines(collapsedMaxLines)
            .setEllipsize(TextUtils.TruncateAt.END)
            .build()
        return layout.height
    }

    fun measureFullHeight(): Int {
        // The same layout without a line limit, so the result is the height of the whole text at
        // the current width.
        val layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, width)
            .setAlignment(this.layout.alignment)
            .setLineSpacing(this.layout.spacingAdd, this.layout.spacingMultiplier)
            .setIncludePad(includeFontPadding)
            .build()
        return layout.height
    }

    init {
        expandableMovementMethod = ExpandableMovementMethod()
        // Starts inactive, so link taps are not handled until a helper turns it on.
        expandableMovementMethod.active = false
        setMovementMethod(expandableMovementMethod)
        viewTreeObserver.addOnScrollChangedListener(ScrollChangeListener(this))
        // The view itself is passed to the touch listener together with the value 4.
        setOnTouchListener(TouchListener(4, this))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
