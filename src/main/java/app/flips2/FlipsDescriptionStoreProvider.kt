/*
 * Chooses the view-model factory. It uses the lazily resolved owner's default factory when the
 * owner provides one, and otherwise falls back to the fragment's own default factory.
 */
package app.flips2

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.torribex.live.presentation.fragments.flips.description.FlipsDescriptionFragment

internal class FlipsDescriptionStoreProvider(private val fragment: FlipsDescriptionFragment, private val owner: Lazy<ViewModelStoreOwner>, private val kind: Int) : () -> ViewModelProvider.Factory {
    /**
     * Reading owner.value forces the Lazy on the first call. An owner that does not implement
     * HasDefaultViewModelProviderFactory gives null here, so the fragment's factory is used.
     */
    override fun invoke(): ViewModelProvider.Factory = (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
}
