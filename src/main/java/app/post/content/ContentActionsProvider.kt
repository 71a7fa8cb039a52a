package app.post.content

import app.collect.EditPostBase
import app.albevik.ItemDelegate
import app.ui.items.CompositeSourceA
import app.ui.items.CompositeSourceB
import app.common.binding.DispatchLambda
import app.recorder.RecordReset
import com.torribex.live.presentation.fragments.content.post.BasePublicationContentDescriptionFragment

/**
 * Kinds 0 and 1 build item sources for the screen; any other kind resets the audio recording and
 * returns Unit.
 */
class ContentActionsProvider(
    val fragment: BasePublicationContentDescriptionFragment,
    val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                return (CompositeSourceA(
                    fragment::showDeleteTooltip.let {
                        ItemDelegate(9, it)
                    },
                    (fragment.viewModel as EditPostBase)::tagFriends.let {
                        ItemDelegate(8, it)
                    }
                ))
            }
            1 -> {
                return (CompositeSourceB(ItemDelegate(10, ContentCallbackHandler(fragment, 0))).also {
                    it.B(DispatchLambda(it, 17, fragment))
                })
            }
            else -> {
                fragment.audioRecorderViewModel?.let {
                    // The file is deleted only if it exists; the reference is cleared and the
                    // reset state sent either way.
                    if (it.recordingFile?.exists() == true)
                        it.recordingFile?.delete()
                    it.recordingFile = null
                    it.recordState.d(RecordReset)
                }
                return Unit
            }
        }
    }
}
