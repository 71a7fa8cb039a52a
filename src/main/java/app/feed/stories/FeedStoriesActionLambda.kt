/*
 * Runs one of two actions chosen by kind. Kind 0 reads both arguments as Ints and starts a
 * StoriesPageLoader on the fragment's view model, passing the adapter's current list. Any other
 * kind ignores the arguments and shows a toast built from a string resource.
 */
package app.feed.stories

import app.concurrency.CommentBindHelper
import app.feed3.StoriesPageLoader
import com.torribex.live.presentation.fragments.feed.FeedStoriesFragment

class FeedStoriesActionLambda(private val fragment: FeedStoriesFragment, private val kind: Int) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                // Both arguments must be non-null Ints here, or the casts throw.
                val arg1 = p1 as Int
                val arg2 = p2 as Int
                val model = fragment.getViewModel()
                model.launchSafeWithoutLoading(
                    StoriesPageLoader(
                        model,
                        fragment.getStoriesAdapter().currentList, arg1, arg2
                    )
                )
                 return Unit
            }

            else -> {
                CommentBindHelper.showToast(fragment, fragment.getString(2132017638))
            }
        }
        return Unit
    }
}
