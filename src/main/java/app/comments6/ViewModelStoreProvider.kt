/*
 * Supplies a ViewModelProvider.Factory for the fragment: it resolves the lazy ViewModelStoreOwner
 * and, if that owner implements HasDefaultViewModelProviderFactory, returns the owner's default
 * factory, otherwise the fragment's own. Every value of kindOfThree, the else case included, runs
 * this same code.
 */
package app.comments6

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.torribex.live.presentation.fragments.comments.CommentsFragment

class ViewModelStoreProvider(
        fragment: CommentsFragment,
        lazy: Lazy<ViewModelStoreOwner>,
        kindOfThree: Int
) : () -> ViewModelProvider.Factory {

    private val id = kindOfThree
    private val viewModel = lazy
    private val item = fragment

    override fun invoke(): ViewModelProvider.Factory {
        return when (id) {
            0 -> run {
                val f = item
                // Reading viewModel.value initializes the lazy owner on the first call; an owner
                // without a default factory makes the as? cast yield null, so the fragment's
                // factory is returned.
                val modelStore = viewModel.value as? HasDefaultViewModelProviderFactory
                modelStore?.defaultViewModelProviderFactory ?: f.defaultViewModelProviderFactory
            }
            1 -> run {
                val f = item
                val modelStore = viewModel.value as? HasDefaultViewModelProviderFactory
                modelStore?.defaultViewModelProviderFactory ?: f.defaultViewModelProviderFactory
            }
            2 -> run {
                val f = item
                val modelStore = viewModel.value as? HasDefaultViewModelProviderFactory
                modelStore?.defaultViewModelProviderFactory ?: f.defaultViewModelProviderFactory
            }
            else -> run {
                val f = item
                val modelStore = viewModel.value as? HasDefaultViewModelProviderFactory
                modelStore?.defaultViewModelProviderFactory ?: f.defaultViewModelProviderFactory
            }
        }
    }
}
