/*
 * Produces a view-model factory for the description fragment by reading an owner from a lazy value
 * and preferring that owner's default factory, falling back to the fragment's own default factory.
 * All three id branches run the same steps.
 */
package app.belsarix

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import com.torribex.live.presentation.fragments.content.post.photo.LanbeNiaDescriptionFragment

class DescriptionOwnerLambda(
    private val fragment: LanbeNiaDescriptionFragment,
    private val viewModelLazy: Lazy<*>,
    private val id: Int,
) : Function0<Any?> {
    override operator fun invoke(): Any {
        when (id) {
            0 -> {
                // Reading value initializes the lazy on first use; a value that is not a
                // ViewModelStoreOwner throws ClassCastException, while null is allowed and leads
                // to the fragment fallback.
                val backStackEntry = viewModelLazy.value as ViewModelStoreOwner?
                if (backStackEntry is HasDefaultViewModelProviderFactory) {
                    val factory = backStackEntry.defaultViewModelProviderFactory
                    // Only a non-null factory from the owner is returned; otherwise control falls
                    // through to the fragment's factory.
                    if (factory != null) {
                        return factory
                    }
                }

                // Reached when the owner is null, lacks a default factory or has none to give.
                return fragment.defaultViewModelProviderFactory
            }

            1 -> {
                val backStackEntry = viewModelLazy.value as ViewModelStoreOwner?
                if (backStackEntry is HasDefaultViewModelProviderFactory) {
                    val factory = backStackEntry.defaultViewModelProviderFactory
                    if (factory != null) {
                        return factory
                    }
                }

                return fragment.defaultViewModelProviderFactory
            }

            else -> {
                val backStackEntry = viewModelLazy.value as ViewModelStoreOwner?
                if (backStackEntry is HasDefaultViewModelProviderFactory) {
                    val factory = backStackEntry.defaultViewModelProviderFactory
                    if (factory != null) {
                        return factory
                    }
                }

                return fragment.defaultViewModelProviderFactory
            }
        }
    }
}
