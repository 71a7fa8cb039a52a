/*
 * Returns one of two view-model inputs from a lazily resolved owner, chosen by a variant number,
 * so one class can serve as either the creation-extras lambda or the store lambda.
 */
package app.comments6

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class FragmentViewModelProvider(
    val owner: Lazy<ViewModelStoreOwner>,
    val variant: Int,
) : () -> Any {
    // Even variants supply creation extras, all others the owner's view model store.
    override fun invoke(): Any =
        when (variant) {
            // Reading owner.value forces the Lazy; an owner without a default factory yields
            // CreationExtras.Empty. Only the listed evens up to 28 match, so variant 30 falls to
            // the store branch.
            0, 2, 4, 6, 8, 10, 12, 14, 16, 18, 20, 22, 24, 26, 28 -> {
                (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            }
            else -> owner.value.viewModelStore
        }
}
