/*
 * Implements MediaProvider for four story fragment types by switching on kind in every method.
 * Kind 0 is for UnauthorizedProfileStoryFragment, 1 for SingleMediaStoryFragment, 2 for
 * SingleEvvoDorFragment, and the caller's number for UnauthorizedSingleMediaStoryFragment. Kinds 0
 * to 2 hold a StoryActionsRouter as delegate, kind 3 an UnauthorizedStoryMediaCallbacks, and kind
 * 4 a nested StoryActionDelegate. Most calls are forwarded to the delegate after a cast, so the
 * kind and the delegate's type must agree or the cast throws ClassCastException. A few branches
 * act on the fragment directly instead, for example showing its unauthorizedDialog or navigating
 * to a profile.
 */
package app.evvodor

import app.navigation.actions2.UnauthorizedStoryMediaCallbacks
import app.feed.stories.StoryActionsHandler
import app.feed.stories.StoryActionsRouter
import app.stories3.MediaProvider
import com.torribex.live.domain.models.Link
import com.torribex.live.presentation.fragments.base.BaseStoryDialogFragment
import com.torribex.live.presentation.fragments.base.SimpleBottomDialogFragment
import com.torribex.live.presentation.fragments.story.SingleMediaStoryFragment
import com.torribex.live.presentation.fragments.story.SingleEvvoDorFragment
import com.torribex.live.presentation.fragments.unathorized.UnauthorizedSingleMediaStoryFragment
import com.torribex.live.presentation.fragments.unathorized.profilestories.UnauthorizedProfileStoryFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Routes the actions of a story viewer to the handler that fits the fragment
 * it was created for. [kind] selects the fragment type.
 */
class StoryActionDelegate private constructor(
    val kind: Int,
    val fragment: BaseStoryDialogFragment,
    val delegate: MediaProvider,
) : MediaProvider {

    /**
     * Kind 0; the router is built from the same fragment it serves.
     */
    constructor(
        fragment: UnauthorizedProfileStoryFragment,
    ) : this(0, fragment, StoryActionsRouter(fragment))

    /**
     * The caller picks the kind. A value of 4 nests a delegate built from the same fragment, and
     * every other value gets UnauthorizedStoryMediaCallbacks, the delegate type that kind 3's
     * branches cast to.
     */
    constructor(
        fragment: UnauthorizedSingleMediaStoryFragment,
        kind: Int,
    ) : this(kind, fragment, when (kind) {
        4 -> StoryActionDelegate(fragment)
        else -> UnauthorizedStoryMediaCallbacks(fragment)
    })

    constructor(
        fragment: SingleEvvoDorFragment,
    ) : this(2, fragment, StoryActionsRouter(fragment))

    constructor(
        fragment: SingleMediaStoryFragment,
    ) : this(1, fragment, StoryActionsRouter(fragment))

    /**
     * Only kinds 1 and 2 report views to the router; kinds 0, 3 and any other kind do nothing
     * here.
     */
    override fun markViewed(storyUUID: String, mediaUUID: String) {
        when (kind) {
            0 -> {
            }
            1 -> {
                (delegate as StoryActionsRouter).markViewed(storyUUID, mediaUUID)
            }
            2 -> {
                (delegate as StoryActionsRouter).markViewed(storyUUID, mediaUUID)
            }
            3 -> {
            }
            else -> {
            }
        }
    }

    /**
     * Kinds 0 to 2 forward to the router and the else branch forwards to the nested delegate; kind
     * 3 only checks the delegate's type.
     */
    override fun onPageSelected(position: Int) {
        when (kind) {
            0 -> {
                (delegate as StoryActionsRouter).onPageSelected(position)
            }
            1 -> {
                (delegate as StoryActionsRouter).onPageSelected(position)
            }
            2 -> {
                (delegate as StoryActionsRouter).onPageSelected(position)
            }
            3 -> {
                delegate as UnauthorizedStoryMediaCallbacks
            }
            else -> {
                (delegate as StoryActionDelegate).onPageSelected(position)
            }
        }
    }

    /**
     * Kind 3 exposes an empty flow, so its collectors complete at once. The else branch does not
     * go through the nested delegate's own switch: it reads the router two levels down, so the
     * nested delegate must hold a StoryActionsRouter.
     */
    override val dispatcher: Flow<*>
        get() = when (kind) {
            0 -> {
                (delegate as StoryActionsRouter).dispatcher
            }
            1 -> {
                (delegate as StoryActionsRouter).dispatcher
            }
            2 -> {
                (delegate as StoryActionsRouter).dispatcher
            }
            3 -> {
                delegate as UnauthorizedStoryMediaCallbacks
                emptyFlow<Nothing>()
            }
            else -> {
                ((delegate as StoryActionDelegate).delegate as StoryActionsRouter).dispatcher
            }
        }

    /**
     * Every kind closes its delegate, so closing a kind-4 instance also reaches the nested
     * delegate's close.
     */
    override fun close() {
        when (kind) {
            0 -> {
                (delegate as StoryActionsRouter).close()
            }
            1 -> {
                (delegate as StoryActionsRouter).close()
            }
            2 -> {
                (delegate as StoryActionsRouter).close()
            }
            3 -> {
                (delegate as UnauthorizedStoryMediaCallbacks).close()
            }
            else -> {
                (delegate as StoryActionDelegate).close()
            }
        }
    }

    /**
     * Kind 0 answers with the StoryActionsHandler behind the router, while every other kind
     * answers false. Kinds 1, 2 and 4 still call their delegate's isEnabled first.
     */
    override fun isEnabled(): Boolean = when (kind) {
        0 -> {
            ((delegate as StoryActionsRouter).delegate as StoryActionsHandler).isEnabled()
        }
        1 -> {
            (delegate as StoryActionsRouter).isEnabled()
            false
        }
        2 -> {
            (delegate as StoryActionsRouter).isEnabled()
            false
        }
        3 -> {
            delegate as UnauthorizedStoryMediaCallbacks
            false
        }
        else -> {
            (delegate as StoryActionDelegate).isEnabled()
            false
        }
    }

    /**
     * Kind 0 likes through the fragment's view model rather than the router. Kind 3 and every
     * other kind like nothing and show the fragment's unauthorizedDialog instead.
     */
    override fun likeMedia(storyUuid: String, mediaUuid: String) {
        when (kind) {
            0 -> {
                (fragment as UnauthorizedProfileStoryFragment).viewModel.likeMedia(storyUuid, mediaUuid)
            }
            1 -> {
                (delegate as StoryActionsRouter).likeMedia(storyUuid, mediaUuid)
            }
            2 -> {
                (delegate as StoryActionsRouter).likeMedia(storyUuid, mediaUuid)
            }
            3 -> {
                (fragment as UnauthorizedSingleMediaStoryFragment).unauthorizedDialog.value.show()
            }
            else -> {
                (fragment as UnauthorizedSingleMediaStoryFragment).unauthorizedDialog.value.show()
            }
        }
    }

    /**
     * Every kind forwards the four arguments unchanged, and a null message is passed through as
     * is.
     */
    override fun shareMedia(storyUuid: String, mediaUuid: String, toUserUuid: String, message: String?) {
        when (kind) {
            0 -> {
                (delegate as StoryActionsRouter).shareMedia(storyUuid, mediaUuid, toUserUuid, message)
            }
            1 -> {
                (delegate as StoryActionsRouter).shareMedia(storyUuid, mediaUuid, toUserUuid, message)
            }
            2 -> {
                (delegate as StoryActionsRouter).shareMedia(storyUuid, mediaUuid, toUserUuid, message)
            }
            3 -> {
                (delegate as UnauthorizedStoryMediaCallbacks).shareMedia(storyUuid, mediaUuid, toUserUuid, message)
            }
            else -> {
                (delegate as StoryActionDelegate).shareMedia(storyUuid, mediaUuid, toUserUuid, message)
            }
        }
    }

    /**
     * Kind 0 bypasses the router and calls its inner StoryActionsHandler. Kind 3 passes only
     * link.url to the callbacks' fragment through openUrl, so the rest of the Link is not used.
     */
    override fun openLink(link: Link) {
        when (kind) {
            0 -> {
                ((delegate as StoryActionsRouter).delegate as StoryActionsHandler).openLink(link)
            }
            1 -> {
                (delegate as StoryActionsRouter).openLink(link)
            }
            2 -> {
                (delegate as StoryActionsRouter).openLink(link)
            }
            3 -> {
                val callbacks = delegate as UnauthorizedStoryMediaCallbacks
                val url = link.url
                callbacks.fragment.openUrl(url)
            }
            else -> {
                ((delegate as StoryActionDelegate).delegate as StoryActionsRouter).openLink(link)
            }
        }
    }

    /**
     * Retry reaches the router for kinds 0 to 2 and the nested delegate for kind 4; kind 3 ignores
     * it.
     */
    override fun onRetry() {
        when (kind) {
            0 -> {
                (delegate as StoryActionsRouter).onRetry()
            }
            1 -> {
                (delegate as StoryActionsRouter).onRetry()
            }
            2 -> {
                (delegate as StoryActionsRouter).onRetry()
            }
            3 -> {
                delegate as UnauthorizedStoryMediaCallbacks
            }
            else -> {
                (delegate as StoryActionDelegate).onRetry()
            }
        }
    }

    /**
     * Kinds 1 and 2 answer this call on the fragment itself: kind 1 shows its share dialog and
     * kind 2 navigates up. The other kinds forward to their delegate.
     */
    override fun refreshStory() {
        when (kind) {
            0 -> {
                (delegate as StoryActionsRouter).refreshStory()
            }
            1 -> {
                (fragment as SingleMediaStoryFragment).showShareDialog()
            }
            2 -> {
                (fragment as SingleEvvoDorFragment).navigateUp()
            }
            3 -> {
                (delegate as UnauthorizedStoryMediaCallbacks).refreshStory()
            }
            else -> {
                (delegate as StoryActionDelegate).refreshStory()
            }
        }
    }

    /**
     * Kind 3 drops the report; every other kind forwards all three ids unchanged.
     */
    override fun reportStory(storyUuid: String, mediaUuid: String, userUuid: String) {
        when (kind) {
            0 -> {
                (delegate as StoryActionsRouter).reportStory(storyUuid, mediaUuid, userUuid)
            }
            1 -> {
                (delegate as StoryActionsRouter).reportStory(storyUuid, mediaUuid, userUuid)
            }
            2 -> {
                (delegate as StoryActionsRouter).reportStory(storyUuid, mediaUuid, userUuid)
            }
            3 -> {
            }
            else -> {
                (delegate as StoryActionDelegate).reportStory(storyUuid, mediaUuid, userUuid)
            }
        }
    }

    /**
     * Kinds 0 and 3 navigate straight from the fragment to an OpenProfileDestination through
     * navigateSafely, while kinds 1 and 2 leave profile navigation to the router.
     */
    override fun openProfile(uuid: String) {
        when (kind) {
            0 -> {
                val destination = OpenProfileDestination(uuid)
                SimpleBottomDialogFragment.navigateSafely(fragment as UnauthorizedProfileStoryFragment, destination)
            }
            1 -> {
                (delegate as StoryActionsRouter).openProfile(uuid)
            }
            2 -> {
                (delegate as StoryActionsRouter).openProfile(uuid)
            }
            3 -> {
                val destination = OpenProfileDestination(uuid)
                SimpleBottomDialogFragment.navigateSafely(fragment as UnauthorizedSingleMediaStoryFragment, destination)
            }
            else -> {
                (delegate as StoryActionDelegate).openProfile(uuid)
            }
        }
    }
}
