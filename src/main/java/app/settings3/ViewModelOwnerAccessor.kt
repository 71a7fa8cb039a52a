package app.settings3

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/** Even kinds up to 28 supply the owner's default creation extras; all other kinds supply its view model store. */
class ViewModelOwnerAccessor(
    val owner: Lazy<*>,
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        // For example, kinds 0, 4 and 28 give creation extras, while 5 or 30 give the view model
        // store. Both branches force the lazy owner.
        if (kind in 0..28 && kind % 2 == 0) {
            val viewModelStoreOwner = owner.value as ViewModelStoreOwner
            // An owner without a default factory falls back to CreationExtras.Empty.
            val hasDefaultViewModelProviderFactory = viewModelStoreOwner as? HasDefaultViewModelProviderFactory
            return hasDefaultViewModelProviderFactory?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
        return (owner.value as ViewModelStoreOwner).viewModelStore
    }
}
