/*
 * Fills an InlineContext with two blue buttons. The first button gets only a label resource. The
 * second is wired to an EditorCallback and an InlineButtonCallback, both built from the captured
 * fragment, item and values.
 */
package app.post.content

import app.content.EditorCallback
import app.dialogs.InlineButtonCallback
import app.ui.binding.MultiLayoutBinding
import com.torribex.live.presentation.dialogs.common_alert.context.InlineContext
import com.torribex.live.presentation.fragments.content.post.BasePublicationContentDescriptionFragment

class InlineButtonsBuilder(
    val fragment: BasePublicationContentDescriptionFragment<*, *>,
    val item: MultiLayoutBinding,
    val label: String,
    val value: String,
    val position: Int,
    val limit: Int
) : (InlineContext) -> Unit {
    override fun invoke(inlineContext: InlineContext) {
        inlineContext.apply {
            blueButton(2132017299)
            // The EditorCallback gets the label and kind 12, and the InlineButtonCallback gets
            // value, position, limit and item.
            blueButton(2132017433,
                EditorCallback(fragment, item, label, 12),
                InlineButtonCallback(fragment, value, position, limit, item))
        }
    }
}
