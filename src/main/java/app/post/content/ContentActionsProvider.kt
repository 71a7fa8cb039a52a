package app.post.content

import app.collect.EditPostBase
import app.ui.items.CompositeSourceB
import app.ui.items.LiveTagDelegate
import com.torribex.live.presentation.fragments.content.post.BasePublicationContentDescriptionFragment

/**
 * Kind 1 builds the hashtag picker's list for the screen; kind 0 and the others wait in
 * ContentActionsProviderRest.kt.
 */
class ContentActionsProvider(
    val fragment: BasePublicationContentDescriptionFragment<*, *>,
    val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            1 -> {
                // The list's empty state (DispatchLambda kind 17) waits in ContentActionsProviderRest.kt.
                return (CompositeSourceB(LiveTagDelegate(ContentCallbackHandler(fragment, 0))))
            }
            // Kind 0 (the friend tags' list) and the others (the audio recording's reset) wait in
            // ContentActionsProviderRest.kt.
            else -> return null
        }
    }
}
