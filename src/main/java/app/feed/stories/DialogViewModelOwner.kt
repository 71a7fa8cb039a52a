/*
 * Supplies the ViewModelProvider.Factory for a Stories24hDialogFragment view model, preferring the
 * default factory of a lazily resolved store owner and falling back to the fragment's own default
 * factory.
 */
package app.feed.stories

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.torribex.live.presentation.fragments.feed.Stories24hDialogFragment

class DialogViewModelOwner(
    private val fragment: Stories24hDialogFragment,
    private val owner: Lazy<ViewModelStoreOwner>,
    private val index: Int
) : () -> ViewModelProvider.Factory {

    /**
     * Reading owner.value resolves the lazy owner on first use; every index takes the same path,
     * so an owner that is not HasDefaultViewModelProviderFactory yields the fragment's factory.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return when (index) {
            0 -> {
                val hasDefaultViewModelProviderFactory = owner.value as? HasDefaultViewModelProviderFactory
                hasDefaultViewModelProviderFactory?.defaultViewModelProviderFactory ?: run {
                    fragment.defaultViewModelProviderFactory
                }
            }
            else -> {
                val hasDefaultViewModelProviderFactory = owner.value as? HasDefaultViewModelProviderFactory
                hasDefaultViewModelProviderFactory?.defaultViewModelProviderFactory ?: run {
                    fragment.defaultViewModelProviderFactory
                }
            }
        }
    }

}
