package app.post.content

import app.common.binding.hide
import android.text.Editable
import com.torribex.live.presentation.fragments.content.post.BasePublicationContentDescriptionFragment
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Kind 0 takes the chosen tag String; any other argument type throws ClassCastException. Kind 1
 * (an AudioRecordInfo) and the others (a Boolean play state) wait in ContentCallbackHandlerRest.kt.
 */
class ContentCallbackHandler(
    val fragment: BasePublicationContentDescriptionFragment<*, *>,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                val str = it as String
                fragment.apply {
                    getTagPicker().hide()
                    with(getInputTagsView()) {
                        // Leaves only the with block, so the picker is still hidden when there is
                        // no text.
                        if (text == null) return@with
                        val text: Editable? = this.text
                        val cursorPosition = selectionStart
                        val pattern: Pattern = Pattern.compile("""\w+""")
                        // The matcher reads a String copy, so its indices still refer to the old
                        // text after the replace below.
                        val matcher: Matcher = pattern.matcher(text.toString())
                        while (matcher.find()) {

                            // Get the start and end indices of the current word
                            val wordStartIndex = matcher.start()
                            val wordEndIndex = matcher.end()

                            val isCursorPositionBetweenWordIndices =
                                cursorPosition in wordStartIndex..wordEndIndex
                            if (isCursorPositionBetweenWordIndices) {
                                try {
                                    // A failing replace leaves the text as it was, and the text
                                    // and selection are still set.
                                    text!!.replace(matcher.start(), matcher.end(), str)
                                } catch (e: Exception) {
                                }
                                setText(text)
                                // Puts the cursor after the inserted tag: a word at 4..7 replaced
                                // by "travel" gives 10.
                                setSelection(matcher.start() + str.length)
                                break
                            }
                        }
                    }
                }
            }
            // Kind 1 (an audio record's info) and the others (the record's play state) wait in
            // ContentCallbackHandlerRest.kt.
        }
    }
}
