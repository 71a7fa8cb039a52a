/*
 * Restores a description editor from saved text, links and hashtags. The text is set first because
 * both span passes use indices into it. Links go back through applyLinkSpan with the text they
 * cover, and each hashtag gets a new HashtagSpan.
 */
package app.post.content

import android.text.Spannable
import com.torribex.live.domain.models.editpost.HumanDescriptionTag
import com.torribex.live.domain.models.editpost.PostLink
import com.torribex.live.presentation.fragments.content.post.BaseEditPostContentDescriptionFragment

class DescriptionUpdateContinuation (
    val fragment: BaseEditPostContentDescriptionFragment<*, *>,
) {
    fun update(data: Triple<String, List<PostLink>, List<HumanDescriptionTag>>) {
        val text = data.first
        val links = data.second
        val tags = data.third
        with(fragment) {
            val editText = getEditText()
            // Focus is dropped while the text is replaced and restored afterwards
            val hadFocus = editText.hasFocus()
            if (hadFocus)
                editText.clearFocus()
            editText.setText(text)
            if (hadFocus)
                editText.requestFocus()
            for (link in links.asSequence()) {
                // Indices must lie within the new text, or subSequence throws; a null text passes
                // an empty string.
                applyLinkSpan(
                    linkTo = getEditText().text?.subSequence(link.startIndex, link.endIndex)?.toString() ?: "",
                    startIndex = link.startIndex,
                    endIndex = link.endIndex,
                    links = link.url,
                )
            }
            for (hashtag in tags) {
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out of the tag span.
                getEditText().text?.setSpan(
                    HashtagSpan(),
                    hashtag.startIndex,
                    hashtag.endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }
}
