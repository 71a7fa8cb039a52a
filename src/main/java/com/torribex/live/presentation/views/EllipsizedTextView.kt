/*
 * A text view that builds, but never applies, a display string fitted to a given width.
 * buildEllipsizedText lays the text out with StaticLayout. Then it either appends a colored
 * continue marker or cuts the last collapsed line and ends it with a colored ellipsis label. The
 * init block reads the labels, color and collapsedMaxLines from attributes and freezes them into
 * two spans. Changing ellipsisText, continueText or ellipsisColor after construction therefore has
 * no effect on the result. The caller receives the string and decides where to show it.
 */
package com.torribex.live.presentation.views

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.navigation2.StyleableAttrs

class EllipsizedTextView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs, 0) {

    private val defaultEllipsis: Char
        get() = '\u2026'
    /**
     * Reads the current text color each time it is evaluated, so the default matches whatever
     * color the view has at that moment.
     */
    private val defaultEllipsisColor: Int
        get() = textColors.defaultColor

    var ellipsisText = defaultEllipsis.toString()
    var collapsedMaxLines = 1
    var ellipsisColor = defaultEllipsisColor
    var continueText = defaultEllipsis.toString()

    /**
     * Both spans are built once in init from the property values at that point, and later writes
     * to the public properties are not reflected.
     */
    private val ellipsisSpan: SpannableString
    private val continueSpan: SpannableString

    init {
        if (attrs != null) {
            val array = context.theme.obtainStyledAttributes(
                attrs,
                StyleableAttrs.paddingAttrs, 0, 0
            )
            ellipsisText =
                array.getString(2) ?: defaultEllipsis.toString()
            continueText =
                array.getString(1) ?: defaultEllipsis.toString()
            ellipsisColor =
                array.getColor(0, defaultEllipsisColor)
            collapsedMaxLines = array.getInt(3, 1)
            array.recycle()
        }
        // Example: ellipsisText "more" gives "… more", which is the ellipsis character, a space
        // and the label, all colored with ellipsisColor.
        ellipsisSpan = SpannableString("$defaultEllipsis $ellipsisText")
        ellipsisSpan.setSpan(
            ForegroundColorSpan(ellipsisColor),
            0,
            ellipsisSpan.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The leading space keeps the continue label from touching the last word of the text.
        continueSpan = SpannableString(" $continueText")
        continueSpan.setSpan(
            ForegroundColorSpan(ellipsisColor),
            0,
            continueSpan.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        SpannableStringBuilder()
    }

    fun buildEllipsizedText(displayText: SpannableString, widthConstraint: Int): SpannableStringBuilder {
        // Compound padding includes both padding and any compound drawables, so this is the width
        // actually available to the glyphs.
        val textWidth = widthConstraint - compoundPaddingLeft - compoundPaddingRight

        // The measuring layout is limited by the view's own maxLines, not by collapsedMaxLines.
        val cacheLayout = StaticLayout.Builder
            .obtain(displayText, 0, displayText.length, paint, textWidth)
            .setEllipsize(TextUtils.TruncateAt.END)
            .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
            .setIncludePad(includeFontPadding)
            .setBreakStrategy(breakStrategy)
            .setHyphenationFrequency(hyphenationFrequency)
            .setMaxLines(maxLines)
            .build()

        // maxLines of Int.MAX_VALUE is treated as the expanded case, and the text is kept whole.
        // continueSpan is added only when the text wraps past collapsedMaxLines, for example 5
        // lines with collapsedMaxLines 3.
        return if (maxLines == Int.MAX_VALUE) {
            if (cacheLayout.lineCount > collapsedMaxLines) {
                SpannableStringBuilder(displayText).append(continueSpan)
            } else {
                SpannableStringBuilder(displayText)
            }
        } else {
            // In the limited case only the line at collapsedMaxLines - 1 is examined, and that
            // index has to be one of the layout's lines.
            val lastLineIndex = collapsedMaxLines - 1
            val ellipsisCount = cacheLayout.getEllipsisCount(lastLineIndex)

            if (ellipsisCount > 0) {
                // Reserves room for the ellipsis label so that the cut text and the label fit
                // together on the last line.
                val adjustedWidth = textWidth - paint.measureText(ellipsisSpan.toString())
                val lineStart = cacheLayout.getLineStart(lastLineIndex)
                val lineEnd = cacheLayout.getLineEnd(lastLineIndex)
                // Every line before the last one is kept exactly as laid out.
                val leftText = displayText.subSequence(0, lineStart)
                val ellipsizedEnd = displayText.subSequence(lineStart, lineEnd)

                // TextUtils.ellipsize returns the text unchanged if it fits the reduced width,
                // otherwise a shortened copy ending in the ellipsis character.
                val originalEllipsizedEnd = TextUtils.ellipsize(
                    ellipsizedEnd,
                    paint,
                    adjustedWidth,
                    TextUtils.TruncateAt.END
                )
                // Walks back from the end to drop trailing whitespace. If the text is all
                // whitespace, the result stays empty.
                var index = originalEllipsizedEnd.length - 1
                var withoutTrailingWhiteSpaces: CharSequence = ""
                while (index >= 0) {
                    val char = originalEllipsizedEnd[index]
                    if (char.isWhitespace()) index-- else {
                        withoutTrailingWhiteSpaces = originalEllipsizedEnd.subSequence(0, index + 1)
                        break
                    }
                }
                // Drops the ellipsis that ellipsize may have added, so it is not shown twice next
                // to ellipsisSpan's own. For example, "hello wor…" becomes "hello wor", and the
                // final text reads "hello wor… more".
                val withoutDoubleEllipsize = if (withoutTrailingWhiteSpaces.endsWith("\u2026")) {
                    withoutTrailingWhiteSpaces.subSequence(0, withoutTrailingWhiteSpaces.length - 1)
                } else {
                    withoutTrailingWhiteSpaces.subSequence(0, withoutTrailingWhiteSpaces.length)
                }
                SpannableStringBuilder().append(leftText).append(withoutDoubleEllipsize)
                    .append(ellipsisSpan)

            } else {
                // No characters were ellipsized on that line, so the text already fits and is
                // returned whole.
                SpannableStringBuilder(displayText)
            }
        }
    }
}
