/*
 * Supplies view-model plumbing from an owner held in a Lazy. Reading value resolves the owner on
 * first use, and the owner must be a ViewModelStoreOwner or the cast throws.
 */
package app.profile.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class EditProfileExtrasLambda(
	private val lazyOwner: Lazy<*>,
	private val id: Int
) : Function0<Any> {

	override operator fun invoke(): Any {
		// even ids yield the creation extras, all others the view model store
		return when (this.id) {

		    // Only the even ids 0 through 28 land here. Owners without a default factory get
		    // CreationExtras.Empty.
		    0,2,4,6,8,10,12,14,16,18,20,22,24,26,28 -> {
				val localOwner = (this.lazyOwner.value as ViewModelStoreOwner)

				val owner = localOwner
				val factory = owner as? HasDefaultViewModelProviderFactory

				return factory?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
            else -> (this.lazyOwner.value as ViewModelStoreOwner).viewModelStore
        }
	}

}
