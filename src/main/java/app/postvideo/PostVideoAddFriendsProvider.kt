/*
 * Returns a value chosen by mode: 0 gives the fragment's arguments and throws if they are null, 1
 * gives the fragment, and any other mode builds a ChatViewModelFactory.
 */
package app.postvideo

import app.upload.ChatViewModelFactory
import com.torribex.live.presentation.fragments.content.post.video.PostVideoAddFriendsFragment

private class PostVideoAddFriendsProvider(
    private val fragment: PostVideoAddFriendsFragment,
    private val mode: Int,
) : () -> Any {
    override operator fun invoke(): Any = when (mode) {
        0 -> fragment.arguments ?: throw IllegalStateException("Fragment ${fragment} has null arguments")
        1 -> fragment
        else -> ChatViewModelFactory(
            fragment.assistedFactory,
            (fragment.sharedViewModel.value as AddFriendsViewModelOwner).content
        )
    }
}
