/*
 * Resolves the ViewModelProvider.Factory for the edit-profile screen. It uses the owner's default
 * factory when the owner offers a non-null one, and otherwise the fragment's own default factory.
 * Both id branches follow this same path.
 */
package app.profile.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.torribex.live.presentation.fragments.profile.current.EditProfileFragment

internal class EditProfileStoreLambda(
	private val fragment: EditProfileFragment,
	private val lazyOwner: Lazy<*>,
	private val id: Int
) : Function0<ViewModelProvider.Factory> {
	override operator fun invoke(): ViewModelProvider.Factory {
		when (this.id) {
		    0 -> {
				var defaultViewModelProviderFactory: ViewModelProvider.Factory 
				// Reading value forces the Lazy on the first call. The cast throws
				// ClassCastException if the owner is not a ViewModelStoreOwner.
				val owner = (this.lazyOwner.value as ViewModelStoreOwner)
				if (owner is HasDefaultViewModelProviderFactory) {
					defaultViewModelProviderFactory = owner.defaultViewModelProviderFactory
					if (defaultViewModelProviderFactory != null) {
						return defaultViewModelProviderFactory
					}
				}
				// Reached when the owner does not implement the default-factory interface or
				// reports null for it.
				return this.fragment.defaultViewModelProviderFactory
            }
		    else -> {

				var defaultViewModelProviderFactory: ViewModelProvider.Factory
				val owner = (this.lazyOwner.value as ViewModelStoreOwner)
				if (owner is HasDefaultViewModelProviderFactory) {
					defaultViewModelProviderFactory = owner.defaultViewModelProviderFactory
					if (defaultViewModelProviderFactory != null) {
						return defaultViewModelProviderFactory
					}
				}
				return this.fragment.defaultViewModelProviderFactory
            }
        }
	}
}
