/*
 * TextWatcher whose kind picks its job. Kind 0 watches the tags input: while the input has text
 * the preview image is hidden, and when it is emptied the preview shows and the keyboard and focus
 * are dropped. After each change, kind 0 also sends the word under the cursor to the view model's
 * query. Any other kind watches the post text: it stores the text's length, asks the search view
 * model for profiles matching the mention at the cursor and resets the link movement method.
 * beforeTextChanged does nothing.
 */
package app.post.content

import app.collect.EditPostBase
import app.collect.QueryEmitter
import app.common.binding.MentionUtils
import app.common.binding.hide
import app.common.binding.hideKeyboard
import app.common.binding.setVisible
import app.common.binding.toStringOrEmpty
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import com.torribex.live.presentation.fragments.content.post.BasePublicationContentDescriptionFragment
import java.util.regex.Matcher
import java.util.regex.Pattern

class TagTextWatcher(
    val fragment: BasePublicationContentDescriptionFragment<*, *>,
    val kind: Int
) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        when (kind) {
            0 -> {
                editable?.let {
                    val v = fragment.getInputTagsView()
                    val text: CharSequence? = v.getText()
                    val cursorPosition: Int = v.getSelectionStart()
                    val pattern: Pattern = Pattern.compile("""\w+""")
                    val matcher: Matcher = pattern.matcher(text)
                    // Stays empty when no word touches the cursor, so an empty query is sent.
                    var closestTag = ""
                    while (true) {
                        if (!matcher.find()) break
                        val wordStartIndex: Int = matcher.start()
                        val wordEndIndex: Int = matcher.end()
                        val isCursorPositionBetweenWordIndices: Boolean =
                            cursorPosition in wordStartIndex..wordEndIndex
                        if (isCursorPositionBetweenWordIndices) {
                            closestTag =
                                text!!.subSequence(matcher.start(), matcher.end()).toString()
                            break
                        }
                    }
                    val viewModel = fragment.viewModel as EditPostBase
                    // The query emission runs inside the view model's launchSafeWithoutLoading
                    // block.
                    viewModel.launchSafeWithoutLoading {
                        viewModel.QueryEmitter(closestTag)
                    }
                }
            }
        }
    }

    override fun beforeTextChanged(
        charSequence: CharSequence?,
        i: Int,
        i1: Int,
        i2: Int
    ) {
    }

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        when (kind) {
            0 -> {
                charSequence?.let {
                    if (!it.isEmpty()) {
                        fragment.getPreviewImage().hide()
                    } else {
                        fragment.getPreviewImage().setVisible()
                        fragment.getInputTagsView().hideKeyboard()
                        fragment.getInputTagsView().clearFocus()
                    }
                }
            }
            else -> {
                val str = charSequence.toStringOrEmpty()
                val cont = fragment.viewModel as EditPostBase
                // Stores the raw character count, so "hi @al" gives 6.
                cont.textLength.value = str.length
                fragment.searchViewModel.fetchProfiles(
                    MentionUtils.findMentionAt(
                        fragment.getEditText().selectionStart,
                        charSequence.toStringOrEmpty()
                    )
                )
                // Set again on every change so spans in the text stay clickable.
                fragment.getEditText().movementMethod = LinkMovementMethod.getInstance()
            }

        }
    }
}
