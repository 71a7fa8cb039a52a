/*
 * Supplies a view-model provider factory, preferring the lazily resolved owner's default factory
 * and falling back to the fragment's own when the owner does not expose one.
 */
package app.comments6

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import com.torribex.live.presentation.fragments.comments.ResponseCommentsFragment

class ResponseCommentsFactoryProvider(
    val fragment: ResponseCommentsFragment,
    val owner: Lazy<ViewModelStoreOwner>,
    val variant: Int,
) : () -> Any {
    override fun invoke(): Any =
        when (variant) {
            // Every variant takes this same path: owner.value is resolved first, forcing the Lazy,
            // and a non-null factory from the owner wins over
            // fragment.defaultViewModelProviderFactory.
            0, 1, 2 -> {
                (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: fragment.defaultViewModelProviderFactory
            }
            else -> {
                (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: fragment.defaultViewModelProviderFactory
            }
        }
}
