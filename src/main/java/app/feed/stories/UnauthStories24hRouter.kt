package app.feed.stories

import app.evvodor.ToProfileOtherAction
import app.stories3.MediaProvider
import app.stories3.OptionsActionListener
import com.torribex.live.presentation.fragments.base.SimpleBottomDialogFragment
import com.torribex.live.presentation.fragments.feed.UnauthStories24hDialogFragment

/**
 * The story page callbacks of the signed-out user's 24h stories dialog: paging, closing and links as
 * the 24h dialog's own ([Stories24hRouter]); no view is recorded; the author opens the guest profile;
 * a reply, a like, the share screen and the page's options need a session and show [signIn], the
 * dialog's sign-in prompt (StoryDialogLambda's kind 0).
 */
class UnauthStories24hRouter(
    val fragment: UnauthStories24hDialogFragment,
    val signIn: () -> Unit,
) : MediaProvider by Stories24hRouter(fragment), OptionsActionListener {

    override fun selectMedia(storyUUID: String, mediaUUID: String) {
    }

    override fun openProfile(uuid: String) {
        SimpleBottomDialogFragment.navigateSafely(fragment, ToProfileOtherAction(uuid))
    }

    override fun openStoryMedia(storyUuid: String, mediaUuid: String) = signIn()

    override fun sendComment(storyUuid: String, mediaUuid: String, userUuid: String, text: String) = signIn()

    override fun likeStory(storyUuid: String, mediaUuid: String, userUuid: String) = signIn()

    override fun shareStory(storyUuid: String) = signIn()

    override fun onUserAction(userUuid: String, login: String) = signIn()

    override fun onStoryAction(storyUuid: String, mediaUuid: String) = signIn()
}
