/*
 * Builds one of several objects for a comments fragment on demand, chosen by kind. The options are
 * a complaint-dialog helper over the fragment's view model and context, a MediaPlayer for a raw
 * sound, and a live input controller. Kind 3 calls k(null) on the view model's reaction state and
 * yields Unit.
 */
package app.comments6

import android.media.MediaPlayer
import app.comments4.CommentsViewModel2
import app.data.sources.CompositeSource
import app.adapter2.ShareItemDelegate
import app.upload.LiveInputController
import chat.dialogs.ComplaintDialogs
import com.torribex.live.R
import com.torribex.live.presentation.fragments.comments.AuthorizedBaseCommentsFragment
import kotlin.jvm.internal.Lambda
import ui.adapters.AdapterDelegate

class CommentsLazyFactory(
    private val fragment: AuthorizedBaseCommentsFragment,
    private val kind: Int
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        // Kinds 0 to 3 are handled individually, and every other kind builds a composite source
        // with one share-item delegate.
        return when (kind) {
            0 -> ComplaintDialogs(fragment.viewModel as CommentsViewModel2, fragment.requireContext())
            // MediaPlayer.create returns null when the player cannot be created, so the caller may
            // receive null here.
            1 -> MediaPlayer.create(fragment.requireContext(), R.raw.bark)
            2 -> LiveInputController(
                fragment,
                fragment.chosenItemsState,
                fragment
            )
            3 -> {
                (fragment.viewModel as CommentsViewModel2).reactionState.k(null)
                Unit
            }
            else -> CompositeSource(
                arrayOf<AdapterDelegate>(
                    ShareItemDelegate(
                        fragment.answerState,
                        fragment.mediaPlayer
                    )
                )
            )
        }
    }
}
