package app.post.content

import app.collect.EditPostBase
import app.ui.items.CompositeSourceB
import app.ui.items.LiveTagDelegate
import signals.ResetSignal
import com.torribex.live.presentation.fragments.content.post.BasePublicationContentDescriptionFragment

/**
 * Kind 1 builds the hashtag picker's list for the screen; any other kind but 0 resets the audio
 * recording (the audio row's delete) and returns Unit. Kind 0 waits in ContentActionsProviderRest.kt.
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
            // Kind 0 (the friend tags' list) waits in ContentActionsProviderRest.kt.
            0 -> return null
            else -> {
                fragment.audioRecorderViewModel?.let {
                    // The file is deleted only if it exists; the reference is cleared and the
                    // reset state sent either way.
                    if (it.recordFile?.exists() == true)
                        it.recordFile?.delete()
                    it.recordFile = null
                    it.mutableEvents.tryEmit(ResetSignal)
                }
                return Unit
            }
        }
    }
}
