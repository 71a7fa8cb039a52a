package app.post.content

import app.audio.AudioRecordInfo
import app.common.binding.hide
import android.text.Editable
import com.torribex.live.presentation.fragments.content.post.BasePublicationContentDescriptionFragment
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Kind 0 takes the chosen tag String, 1 an AudioRecordInfo, any other a Boolean play state; any
 * other argument type throws ClassCastException.
 */
class ContentCallbackHandler(
    val fragment: BasePublicationContentDescriptionFragment,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                val str = it as String
                fragment.apply {
                    hide(tagPicker)
                    with(inputTagsView) {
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
            1 -> {
                val fileInfo = it as AudioRecordInfo
                fragment.apply {
                    audioRecordView?.setSampleFrom(fileInfo.audioFile)
                    audioRecordView?.setTimerTime(fileInfo.duration)
                }
            }
            else -> {
                val isChecked: Boolean = it as Boolean
                fragment.apply {
                    if (isChecked) {
                        val controller = recordingCallback
                        controller.player.start()
                        controller.progressTimer?.resume()
                    } else {
                        val controller = recordingCallback
                        controller.player.pause()
                        controller.progressTimer?.apply {
                            // Cancels only while not ready; marking it ready makes a later pause
                            // skip the cancel.
                            if (!ready)
                                timer?.cancel()
                            ready = true
                        }
                    }
                }
            }
        }
    }
}
