/*
 * Supplies the view model factory for a FeedStoriesFragment. Reading the lazy owner forces it to
 * resolve; if that owner has a default factory, it is used, otherwise the fragment's own factory
 * is returned.
 */
package app.feed.stories

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import com.torribex.live.presentation.fragments.feed.FeedStoriesFragment

class FeedStoriesOwnerProvider(
    private val fragment: FeedStoriesFragment,
    private val ownerProvider: Lazy<ViewModelStoreOwner>,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return (ownerProvider.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
