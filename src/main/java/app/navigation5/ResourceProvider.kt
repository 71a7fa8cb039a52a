package app.navigation5

import androidx.lifecycle.ViewModelProvider.Factory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.HasDefaultViewModelProviderFactory

import com.torribex.live.presentation.fragments.search.ReelsStoriesFragment

// Resolves the factory from the owner when it provides one, else from the fragment.
class ResourceProvider(
    private val fragment: ReelsStoriesFragment,
    private val owner: Lazy<*>,
    private val caseIndex: Int,
) : () -> Factory {
    /**
     * The owner's value must be an ViewModelStoreOwner or the hard cast throws ClassCastException. The fragment's
     * default factory is used unless the value is also a HasDefaultViewModelProviderFactory.
     */
    override fun invoke(): Factory {
        when (caseIndex) {
            0 -> {
                val factoryPromise =
                    ((owner.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
                return factoryPromise
            }

            else -> {
                val factoryPromise =
                    ((owner.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
                return factoryPromise
            }
        }
    }
}
