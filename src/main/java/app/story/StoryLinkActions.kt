/*
 * Runs one of two link actions for the video story editor, chosen by mode: mode 0 deletes the
 * link, and any other mode emits an event for it.
 */
package app.story

import com.torribex.live.presentation.fragments.content.story.video.StoryVideoEditorFragment
import com.torribex.live.presentation.viewmodels.content.story.models.LinkContext
import app.story.editor.LinkEvent

class StoryLinkActions(
    private val fragment: StoryVideoEditorFragment,
    private val linkContext: LinkContext,
    private val mode: Int
) : Function0<Unit> {
    override fun invoke() {
        when (mode) {
            0 -> {
                val viewModel = fragment.viewModel
                val linkToDelete = linkContext
                val selectedText = viewModel.selectedText.value
                // Deletion needs a selected text; with none, the link is neither removed nor sent
                // on linkDeletedChannel. The link leaves the text's links list before the deletion
                // is sent.
                if (selectedText != null) {
                    selectedText.storyContext.links.remove(linkToDelete)
                    viewModel.sendSafe(viewModel.linkDeletedChannel, linkToDelete)
                }
            }

            else -> {
                // Sends a LinkEvent for this link on eventChannel, whether or not a text is
                // selected.
                val viewModel = fragment.viewModel
                viewModel.sendSafe(
                    viewModel.eventChannel,
                    LinkEvent(linkContext)
                )
            }
        }
    }
}
