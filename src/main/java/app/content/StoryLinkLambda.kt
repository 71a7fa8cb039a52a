/*
 * Zero-argument callback bound to a photo editor fragment and a link context; on invoke it either
 * removes the link from the editor's current story state and sends the removal through the view
 * model, or emits a LinkContextEvent for the link, depending on kind.
 */
package app.content

import app.editor.EditorState
import cb.LinkContextEvent
import com.torribex.live.presentation.fragments.content.story.photo.StoryPhotoEditorFragment
import com.torribex.live.presentation.viewmodels.content.story.models.LinkContext
import kotlin.jvm.internal.Lambda

class StoryLinkLambda(
    val fragment: StoryPhotoEditorFragment,
    val linkContext: LinkContext,
    val kind: Int,
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        // Kind 0 removes the link; any other value emits the event, and when the state is still
        // null nothing is removed or sent.
        when (kind) {
            0 -> {  // removes the link from the current state
                val model = fragment.getViewModel()
                val value = model.state.value as EditorState?
                if (value != null) {
                    value.story.links.remove(linkContext)
                    model.sendSafe(model.linkRemoved, linkContext)
                }
            }
            else -> {
                val model = fragment.getViewModel()
                model.emitScoped(model.linkEvents, LinkContextEvent(linkContext))
            }
        }
    }
}
