/*
 * Filters input by num. Mode 0, for an InputTagsView, turns a space typed at the edges or beside
 * another space into a "#" tag prefix, and it drops single characters other than letters, digits
 * and '#'. Other modes, for a LiveInputTextView, drop all input while recording or while an audio
 * sample is shown.
 */
package app.live.ui

import android.text.InputFilter
import android.text.Spanned
import android.view.View
import com.torribex.live.presentation.views.InputTagsView
import com.torribex.live.presentation.views.LiveInputTextView

class TagInputFilter(
    private val view: View,
    private val num: Int
) : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        var s = source
        when (num) {
            0 -> {
                view as InputTagsView
                if (s == " ") {
                    val cursorIndex = view.selectionEnd
                    val insertedText = view.text?.toString()
                    // Example: in "#abc" with the cursor at 4, which is past lastIndex 3, the char
                    // before the cursor is 'c', so " #" is returned and the text becomes "#abc #".
                    // A space typed after a space yields just "#".
                    if (insertedText == null
                        || cursorIndex <= 0
                        || cursorIndex >= insertedText.lastIndex
                        || view.getCharAt(view.selectionEnd - 1) == " "
                        || view.getCharAt(view.selectionEnd) == " "
                    ) {
                        if (view.getCharAt(view.selectionEnd - 1) == " ") return "#"
                        if (view.getCharAt(view.selectionEnd - 1) != " ") return " #"
                    }
                    s = " "
                } else if (s!!.length <= 1 && s.isNotEmpty()) {
                    val firstChar = s.first()
                    if (!firstChar.isLetterOrDigit() && firstChar != '#') s = ""
                }
            }
            else -> {
                view as LiveInputTextView
                if (view.recordingActive.value || view.audioSampleVisible.value) s = ""
            }
        }
        return s
    }
}
