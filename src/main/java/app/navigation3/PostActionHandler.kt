/*
 * Handles a post action for a posts fragment by launching a subscribe task on the fragment's view
 * model, with kind choosing which task. The fragment's hasLoaded flag is a one-shot guard: the
 * first action sets it and launches, and later actions do nothing until it is cleared, as
 * PostsFragmentCallback does for a nonzero kind.
 */
package app.navigation3

import app.bridge.AppBridge
import app.coroutines.EmitSubscribeFlagContinuation
import app.coroutines.LoadSubscribeStateContinuation
import app.feed.ResolverHolder
import app.publication2.PublicationItem
import com.torribex.live.presentation.fragments.posts.BaseAuthrizedPostsFragment

class PostActionHandler(
    private val fragment4: BaseAuthrizedPostsFragment,
    private val kind: Int
) : ResolverHolder(0) {

    /**
     * The base holder's fragment and target are set here, and the bridge is built as kind 1 over
     * the same fragment.
     */
    init {
        fragment = fragment4
        target = AppBridge(1, fragment4)
    }

    override fun onPostAction(post: PublicationItem) {
        // Kind 0 launches EmitSubscribeFlagContinuation; any other kind launches
        // LoadSubscribeStateContinuation, both through launchSafeWithoutLoading.
        when(kind) {
            0 -> if (!fragment4.hasLoaded) {
                fragment4.hasLoaded = true
                with(fragment4.viewModel) {
                    launchSafeWithoutLoading(EmitSubscribeFlagContinuation(this, post))
                }
            }
            else -> if (!fragment4.hasLoaded) {
                fragment4.hasLoaded = true
                with(fragment4.viewModel) {
                    launchSafeWithoutLoading(LoadSubscribeStateContinuation(this, post))
                }
            }
        }
    }
}
