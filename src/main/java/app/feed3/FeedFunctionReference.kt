/*
 * Adapts a view-model call to a function type that takes a String, a Boolean and a Continuation.
 * invoke passes the string and flag to a post-state coroutine, which it starts through the
 * receiver's launchSafeWithoutLoading. Kind decides both the cast of the receiver and which
 * coroutine runs.
 */
package app.feed3

import app.posts.PostsViewModel
import app.posts.postStateCoroutine
import com.torribex.live.presentation.viewmodels.feed.FeedViewModel
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.j

class FeedFunctionReference(arity: Int,
                            receiver: Any?,
                            owner: Class<*>,
                            name: String,
                            signature: String,
                            flags: Int,
                            private val kind: Int) : j(arity, receiver, owner, name, signature, flags),
                                                    (String, Boolean, Continuation<Boolean>) -> Any? {

    // kind 0 is bound to a FeedViewModel, any other kind to a PostsViewModel
    override fun invoke(t: String, u: Boolean, v: Continuation<Boolean>): Any? {
        when (kind) {
            0 -> {
                val feedViewModel = receiver as FeedViewModel
                feedViewModel.launchSafeWithoutLoading { feedPostStateCoroutine(feedViewModel, t, u) }
                // Both branches return true directly and never take the result from the launched
                // coroutine.
                return true
            }
            else -> {
                val postsViewModel = receiver as PostsViewModel
                postsViewModel.launchSafeWithoutLoading { postStateCoroutine(postsViewModel, t, u) }
                return true
            }
        }
    }
}
