/*
 * Callback that ignores the String it receives and opens the fragment's link dialog with the tag,
 * range and text captured at construction.
 */
package app.post.content

import com.torribex.live.presentation.fragments.content.post.BasePublicationContentDescriptionFragment

class TagSelectionHandler(
    val fragment: BasePublicationContentDescriptionFragment<*, *>,
    val tag: String,
    val start: Int,
    val end: Int,
    val text: String
) : (String) -> Unit {
    override fun invoke(it: String) {
        fragment.showLinkDialog(
            tag, start, end, text
        )
    }
}
