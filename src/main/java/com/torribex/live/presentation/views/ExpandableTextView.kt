/*
 * A text view that switches between a view limited to collapsedLines and a full view, animating
 * its height between the two. setMaxLines records the collapsed limit and getMaxLines reports it,
 * so callers see that limit even while the real limit is raised for expansion. toggleExpansion
 * measures both heights and starts a ValueAnimator whose per-frame and lifecycle handling are
 * delegated to ExpandHeightUpdater and ExpandAnimatorListener. The companion builds the labeled
 * expanded and cut collapsed texts. onTouchEvent forwards taps on any ClickableSpan in them.
 * spannedText is the text shared by touch handling, applyExpandedSpans and the companion.
 */
package com.torribex.live.presentation.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Typeface
import android.text.Layout
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.MetricAffectingSpan
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.navigation2.StyleableAttrs
import app.live.ui.ExpandAnimatorListener
import app.live.ui.ExpandHeightUpdater
import app.live.ui.ReadMoreSpan
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class ExpandableTextView(
    context: Context,
    attrs: AttributeSet
) : AppCompatTextView(context, attrs) {

    /**
     * Defaults to 150 ms and is overridden by attribute index 3, which is read in milliseconds.
     */
    var animationDuration = DEFAULT_DURATION
    /**
     * toggleExpansion and onMeasure read this flag, but this file never assigns it.
     */
    var expanded = false
    var collapseLabel = ""
    var expandLabel = ""
    var labelSpan: MetricAffectingSpan = StyleSpan(Typeface.BOLD)
    var originalText: CharSequence = ""
    /**
     * After init it only ever holds Spannable values in this file, and the casts to Spanned and
     * Spannable at each use rely on that.
     */
    private var spannedText: Any = ""
    /**
     * Taken from the limit the superclass holds once its constructor has run. A value of 0
     * disables toggling, and onMeasure then gives the view zero height while it is collapsed and
     * idle.
     */
    internal var collapsedLines = super.getMaxLines()
    internal var bufferType: TextView.BufferType? = null

    private val expandInterpolator = AccelerateDecelerateInterpolator()
    private val collapseInterpolator = AccelerateDecelerateInterpolator()
    /**
     * Recorded when expanding starts and used as the target height of the collapse animation.
     */
    private var collapsedHeight = 0
    /**
     * Blocks a second toggle while an animation is running. This file only ever sets it to true.
     */
    internal var animating = false
    private val clickSpan = ReadMoreSpan(this)
    /**
     * Separate listener instances are used for the expand animator and the collapse animator.
     */
    private val expandListener = ExpandAnimatorListener(this, 1)
    private val collapseListener = ExpandAnimatorListener(this, 0)

    init {
        spannedText = SpannableString(originalText)
        val a = context.obtainStyledAttributes(
            attrs, StyleableAttrs.borderAttrs, 0, 0
        )
        animationDuration =
            a.getInt(3, DEFAULT_DURATION.toInt(DurationUnit.MILLISECONDS)).toDuration(
                DurationUnit.MILLISECONDS
            )
        collapseLabel = a.getString(1) ?: ""
        expandLabel = a.getString(0) ?: ""
        // A resource ID of 0 means no label appearance was given, so the bold StyleSpan stays in
        // use.
        val mLabelAppearance = a.getResourceId(2, 0)
        if (mLabelAppearance != 0) {
            labelSpan = TextAppearanceSpan(context, mLabelAppearance)
        }
        a.recycle()
        spannedText = SpannableString(originalText)
    }

    /**
     * Reports the collapsed limit rather than the limit currently applied, which is raised to
     * Int.MAX_VALUE during expansion.
     */
    override fun getMaxLines(): Int {
        return collapsedLines
    }

    /**
     * Keeps collapsedLines in sync with the real limit. Expansion calls super.setMaxLines directly
     * so that this record is not overwritten.
     */
    override fun setMaxLines(maxlines: Int) {
        collapsedLines = maxlines
        super.setMaxLines(maxlines)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_UP -> {
                // Converts the touch into layout coordinates by removing padding and adding
                // scroll. For example, x 120 with totalPaddingLeft 20 and scrollX 0 gives 100.
                var x = event.x.toInt()
                var y = event.y.toInt()

                x -= totalPaddingLeft
                y -= totalPaddingTop

                x += scrollX
                y += scrollY
                val layout: Layout = layout
                val line: Int = layout.getLineForVertical(y)
                val off: Int = layout.getOffsetForHorizontal(line, x.toFloat())

                // A query range of off to off finds the spans covering that character, and only
                // the first one found is used.
                val link = (spannedText as Spanned).getSpans(off, off, ClickableSpan::class.java)
                if (link.isNotEmpty()) {
                    val clickableSpan = link[0]
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            // Down highlights the span's range through the selection, and up fires
                            // its click. Both return true so the rest of the gesture stays with
                            // the span.
                            Selection.setSelection(
                                spannedText as Spannable,
                                (spannedText as Spanned).getSpanStart(clickableSpan),
                                (spannedText as Spanned).getSpanEnd(clickableSpan)
                            )
                        }
                        MotionEvent.ACTION_UP -> clickableSpan.onClick(this)
                        else -> {}
                    }
                    return true
                } else {
                    // A touch outside any span clears the highlight and falls through to the
                    // default handling.
                    Selection.removeSelection(spannedText as Spannable)
                }
            } else -> {}
        }
        return super.onTouchEvent(event)
    }

    fun toggleExpansion() {
        val expanded = expanded
        val duration = animationDuration
        if (!expanded && !animating && collapsedLines != 0) {
            // Restores the full text before measuring so the expanded height comes from
            // originalText. The label is appended later by the posted applyExpandedText.
            setText(originalText, bufferType)
            post { applyExpandedText(this) }
            // The first measure, at the current width with unlimited height, still uses the
            // collapsed line limit and so gives the collapsed height.
            val wrapContentSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            measure(
                MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                wrapContentSpec
            )
            collapsedHeight = measuredHeight
            animating = true
            // Calls super so that collapsedLines keeps the collapsed limit while every line is
            // allowed for the second measure.
            super.setMaxLines(Int.MAX_VALUE)
            measure(
                MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                wrapContentSpec
            )
            // Animates from the collapsed height to the full height just measured.
            val animator =
                ValueAnimator.ofInt(collapsedHeight, measuredHeight)
            animator.addUpdateListener(ExpandHeightUpdater(this, 0))
            animator.addListener(expandListener)
            animator.setInterpolator(expandInterpolator)
            animator.setDuration(duration.toLong(DurationUnit.MILLISECONDS))
            animator.start()
        } else if (expanded && !animating && collapsedLines != 0) {
            animating = true
            // Collapses from the current measured height back to the height stored during the last
            // expansion.
            val animator = ValueAnimator.ofInt(
                measuredHeight,
                collapsedHeight
            )
            animator.addUpdateListener(ExpandHeightUpdater(this, 1))
            animator.addListener(collapseListener)
            animator.setInterpolator(collapseInterpolator)
            animator.setDuration(duration.toLong(DurationUnit.MILLISECONDS))
            animator.start()
        }
    }

    /**
     * The last labelLen characters are treated as the label. For example, a text of length 50 with
     * the label "Less" gets both spans on characters 46 to 50.
     */
    fun applyExpandedSpans(spannedText: Spannable, labelLen: Int) {
        spannedText.setSpan(
            clickSpan,
            spannedText.length - labelLen,
            spannedText.length,
            DEFAULT_FLAGS
        )
        spannedText.setSpan(
            labelSpan,
            spannedText.length - labelLen,
            spannedText.length,
            DEFAULT_FLAGS
        )
        text = spannedText
    }

    /**
     * When collapsing is disabled and the view is neither expanded nor animating, the height is
     * forced to exactly 0, which hides the view.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec = heightMeasureSpec
        if (collapsedLines != 0 || expanded || animating) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY)
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    companion object {
        private val DEFAULT_DURATION = 150.milliseconds
        private const val DEFAULT_FLAGS = 0

        fun applyExpandedText(ett: ExpandableTextView) {
            // Builds the expanded text as the original text, a newline, then expandLabel.
            ett.spannedText = SpannableStringBuilder(ett.originalText)
                    .append("\n")
                    .append(ett.expandLabel)
            ett.applyExpandedSpans((ett.spannedText as Spannable), ett.expandLabel.length)
            // Sets the text again with bufferType, replacing the plain assignment done inside
            // applyExpandedSpans.
            ett.setText((ett.spannedText as CharSequence), ett.bufferType)
        }

        /**
         * Collapsed text longer than collapsedLines is cut at the end of the last shown line and
         * ends with collapseLabel, which expands it when tapped.
         */
        fun refresh(ett: ExpandableTextView) {
            // Before the first layout pass there is no layout to measure, so nothing changes.
            val layout = ett.layout ?: return
            if (ett.expanded || ett.collapsedLines <= 0 || layout.lineCount <= ett.collapsedLines) return
            val end = layout.getLineEnd(ett.collapsedLines - 1)
            // Leaves room for the ellipsis, the space and the label. For example, a line end of
            // 120 with the label "more" gives a cut at 114, and adding "… more" brings the text
            // back to 120 characters. The value is clamped to the bounds of the original text.
            val cut = (end - ett.collapseLabel.length - 2).coerceIn(0, ett.originalText.length)
            ett.spannedText = SpannableStringBuilder(ett.originalText.subSequence(0, cut))
                    .append("\u2026 ")
                    .append(ett.collapseLabel)
            ett.applyExpandedSpans((ett.spannedText as Spannable), ett.collapseLabel.length)
        }
    }
}
