package app.evvodor

import app.feed.stories.ProfileStoryCallbacks
import app.stories3.MediaProvider
import app.stories3.OptionsActionListener
import app.stories3.StoryCallbacks
import com.torribex.live.presentation.fragments.base.SimpleBottomDialogFragment
import com.torribex.live.presentation.fragments.unathorized.profilestories.UnauthorizedProfileStoryFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * A story page's callbacks on the signed-out user's profile stories screen: StoryActionDelegate's
 * kind 0 (it stays on the list with the other guest story screens it names). Paging, closing, the
 * share screen and links go as on the profile's stories screen; no view is recorded; the author
 * opens the guest profile; a reply, a like and the page's options need a session and show
 * [signIn], the screen's sign-in prompt.
 */
class UnauthProfileStoryRouter(
    val fragment: UnauthorizedProfileStoryFragment,
    val signIn: () -> Unit,
) : MediaProvider, OptionsActionListener, StoryCallbacks by ProfileStoryCallbacks(fragment) {

    override fun selectMedia(storyUUID: String, mediaUUID: String) {
    }

    override fun openProfile(uuid: String) {
        SimpleBottomDialogFragment.navigateSafely(fragment, ToProfileOtherAction(uuid))
    }

    override fun sendComment(storyUuid: String, mediaUuid: String, userUuid: String, text: String) = signIn()

    override fun likeStory(storyUuid: String, mediaUuid: String, userUuid: String) = signIn()

    override fun inputStateFlow(): Flow<Boolean> = flowOf(true)

    override fun shareStory(storyUuid: String) = signIn()

    override fun onUserAction(userUuid: String, login: String) = signIn()

    override fun onStoryAction(storyUuid: String, mediaUuid: String) = signIn()
}
