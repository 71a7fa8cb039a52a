/*
 * Yields the ViewModelProvider.Factory used to create a view model: it takes the owner from
 * ownerLazy and prefers that owner's default factory, falling back to the fragment's. Every index
 * value runs the same lookup.
 */
package app.feed.stories

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.torribex.live.presentation.fragments.feed.FeedFragment

/**
 * Supplies the owner's default view model factory, falling back to the fragment's.
 */
class FeedFactoryLambda(
    val fragment: FeedFragment,
    val ownerLazy: Lazy<*>,
    val index: Int
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = when (index) {
        // The hard cast throws ClassCastException for a non-owner, while the safe cast gives null,
        // which selects the fragment fallback.
        0 -> ((ownerLazy.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
        else -> ((ownerLazy.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
