/*
 * Produces per-variant dependencies of a response-comments fragment: a complaint dialog helper, a
 * chat view model factory keyed by the post UUID, the fragment's argument bundle, or the fragment
 * itself for every other variant.
 */
package app.comments6

import app.upload.ChatViewModelFactory
import chat.dialogs.ComplaintDialogs
import com.torribex.live.presentation.fragments.comments.ResponseCommentsFragment

class ResponseCommentsArgumentProvider(
    val fragment: ResponseCommentsFragment,
    val variant: Int,
) : () -> Any {
    override fun invoke(): Any =
        when (variant) {
            0 -> ComplaintDialogs(fragment.viewModel, fragment.requireContext())
            // Reading navArgs.value resolves the fragment's navigation arguments, so this branch
            // needs them to be present.
            1 -> ChatViewModelFactory(fragment.mediaploadViewModelFactory, fragment.navArgs.value.simpleCommentDataArgs.postUuid)
            // Null arguments throw IllegalStateException naming the fragment rather than returning
            // null.
            2 -> fragment.arguments ?: error("Fragment $fragment has null arguments")
            else -> fragment
        }
}
