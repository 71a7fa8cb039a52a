/*
 * Supplies a ViewModelProvider.Factory. It prefers the default factory of the lazily supplied
 * store owner and falls back to the fragment's own default factory.
 */
package app.belsarix

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.torribex.live.presentation.fragments.content.post.photo.PostPhotoDescriptionFragment

class FragmentViewModelLambda(
    private val fragment: PostPhotoDescriptionFragment,
    private val storeLazy: Lazy<ViewModelStoreOwner>,
    private val caseIndex: Int
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // Reading value forces the Lazy; an owner that lacks HasDefaultViewModelProviderFactory
        // yields null here, which triggers the fallback.
        val owner = storeLazy.value as? HasDefaultViewModelProviderFactory
        // Every branch resolves the same way, so caseIndex never changes the result.
        return when (caseIndex) {
            0 -> owner?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
            1 -> owner?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
            else -> owner?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
        }
    }
}
