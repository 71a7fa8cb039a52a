/*
 * Supplies a ViewModelProvider.Factory. It reads the owner from store and uses that owner's
 * default factory when the owner implements HasDefaultViewModelProviderFactory; otherwise it falls
 * back to the fragment's default factory. Every id, including ids not listed, gets this same
 * lookup.
 */
package app.postvideo

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.torribex.live.presentation.fragments.content.post.video.EditPostVideoDescriptionFragment

class EditDescriptionFactoryLambda(
    private val fragment: EditPostVideoDescriptionFragment,
    private val store: Lazy<ViewModelStoreOwner>,
    private val id: Int
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return when (id) {
            // Reading store.value initializes the lazy owner on first access, so the first invoke
            // triggers creation of the owner.
            0 -> (store.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
            1 -> (store.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
            else -> (store.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
        }
    }
}
