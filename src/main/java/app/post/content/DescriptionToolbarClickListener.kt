/*
 * Handles a toolbar click on a post description fragment, choosing the work by the action code
 * fixed at construction. Codes 0, 1 and 3 forward to the view model. Code 2 collects the
 * description, its human tags, link spans and hashtag spans and saves them with any recorded audio
 * file. Any other code starts link editing based on the current selection. All fragment members
 * are reached through with(fragment).
 */
package app.post.content

import android.view.View
import app.common.binding.getTextInputValue
import app.common.ui.showDialog
import app.dialogs.AlertDialogBuilder
import com.torribex.live.R
import com.torribex.live.domain.models.editpost.HumanDescriptionTag
import com.torribex.live.domain.models.editpost.PostLink
import com.torribex.live.presentation.fragments.content.post.BasePublicationContentDescriptionFragment

class DescriptionToolbarClickListener (
    val fragment: BasePublicationContentDescriptionFragment<*, *>,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        with (fragment) {
            when (action) {
                0 -> viewModel.clear()

                1 -> viewModel.cancelRecording()

                2 -> {
                    val tagsText = getTextInputValue(getInputTagsView())
                    // Keep letters, digits, spaces and '#', split into words, then strip '#' from each word
                    val humanTags: List<String> = if (tagsText.isEmpty() || tagsText.isBlank()) {
                        emptyList()
                    } else {
                        // For example, "#cat, dog #" loses the comma, splits into "#cat", "dog"
                        // and "#", drops the lone "#" and ends as "cat" and "dog"; empty words
                        // from repeated spaces are dropped as blank.
                        tagsText.filter { it.isLetterOrDigit() || it == ' ' || it == '#' }
                            .split(' ')
                            .filter { !it.isBlank() && it != "#" }
                            .map { word -> word.filter { it.isLetterOrDigit() && it != '#' } }
                    }

                    // Every link span in the whole text becomes a PostLink; if the text is null
                    // the bounds fall back to 0.
                    val links = getSpansInRange(0, getEditText().length()).map {
                        PostLink(
                            url = it.url,
                            startIndex = getEditText().text?.getSpanStart(it) ?: 0,
                            endIndex = getEditText().text?.getSpanEnd(it) ?: 0,
                        )
                    }

                    val tagSpans = getEditText().text?.getSpans(0, getEditText().length(), HashtagSpan::class.java) ?: arrayOf()
                    // Each hashtag span is saved with its own text as login, cut from the current
                    // text at the span bounds.
                    val tags = tagSpans.map {
                        val spanStart = getEditText().text?.getSpanStart(it) ?: 0
                        val spanEnd = getEditText().text?.getSpanEnd(it) ?: 0
                        HumanDescriptionTag(
                            login = getTextInputValue(getEditText()).substring(spanStart, spanEnd),
                            startIndex = spanStart,
                            endIndex = spanEnd,
                        )
                    }

                    // The lists are copied into ArrayList, and the audio file is null when there
                    // is no recorder view model.
                    viewModel.savePublication(
                        getTextInputValue(getEditText()),
                        humanTags,
                        ArrayList(links),
                        ArrayList(tags),
                        audioRecorderViewModel?.recordFile
                    )
                }

                3 -> viewModel.finish()

                else -> {
                    // The selection bounds decide the branch below: zero length, over 50, or
                    // anything else.
                    val startIndex = getEditText().selectionStart
                    val endIndex = getEditText().selectionEnd
                    when {
                        // With a caret and no link under it, a notice asks the user to select
                        // text. Otherwise the first link is edited, with its span text and its
                        // span bounds.
                        endIndex - startIndex == 0 -> {
                            val links = getSpansInRange(startIndex, endIndex)
                            if (links.isEmpty()) {
                                showDialog(
                                    AlertDialogBuilder(requireContext()).setMessage(R.string.info_select_text_).setPositiveButton(
                                        R.string.ok
                                    ).create()
                                )
                                // Leaves onClick without opening a link dialog.
                                return
                            }
                            val text = getEditText().text
                            if (text != null) {
                                val spanStart = text.getSpanStart(links.first())
                                val spanEnd = text.getSpanEnd(links.first())
                                showLinkDialog(
                                    text = text.toString().substring(spanStart, spanEnd),
                                    startIndex = spanStart,
                                    endIndex = spanEnd,
                                    linkUri = links.first().url,
                                )
                            }
                        }

                        // A selection longer than 50 characters is refused; for example, 10 to 70
                        // spans 60.
                        endIndex - startIndex > 50 -> {

                            AlertDialogBuilder(requireContext()).setMessage(R.string.info_links_text_limit).setPositiveButton(
                                R.string.ok
                            ).create().show()
                        }

                        else -> {
                            val bundTagSize = getSpansInRange(startIndex, endIndex)
                            val linkedTagSize = getSpansInRange(0, getEditText().length())

                            // Compares all link spans with those in the selection range; only when
                            // exactly 7 lie outside it, e.g. 8 in total and 1 inside, is the
                            // notice shown instead of the dialog.
                            if (linkedTagSize.size - bundTagSize.size == 7) {
                                AlertDialogBuilder(requireContext()).setMessage(R.string.info_selected_text).setPositiveButton(
                                    R.string.ok
                                ).create().show()
                            } else {

                                val linkSpans = getSpansInRange(startIndex, endIndex)
                                val text = getEditText().text
                                if (text != null) {
                                    // The first link found in the selection, if any, supplies the
                                    // URL the dialog starts with; with none, the dialog gets null.
                                    val linkUri = if (linkSpans.isEmpty()) null
                                    else linkSpans[0]
                                    showLinkDialog(
                                        text = text.toString().substring(startIndex, endIndex),
                                        startIndex = startIndex,
                                        endIndex = endIndex,
                                        linkUri = linkUri?.url,
                                    )
                                }
                            }

                        }
                    }
                }

            }
        }
    }
}
