/*
 * Supplies one of two things a view model lookup reads, the owner's ViewModelStore or its default
 * CreationExtras, and caseId picks which. owner is a Lazy, so reading value inside invoke resolves
 * the owner on first use and reuses it afterwards. Nothing is cached in this object: each call
 * reads the store or the extras from the owner again.
 */
package app.nav.profile

import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.jvm.internal.Lambda

/**
 * Even cases supply the owner's default creation extras, odd cases the owner's store.
 */
class ViewModelOwnerProvider(
    val owner: Lazy<*>, val caseId: Int
) : Lambda<Any?>(0), () -> Any? {
    /**
     * owner.value must be ViewModelStoreOwner, or every case throws. Only ids 0 to 28 reach the extras branch.
     * Any other id, even or not, returns the store.
     */
    override fun invoke(): Any? {
        // For example, caseId 6 yields extras and 7 yields the store, while a negative id never
        // matches a listed arm and falls to else.
        return when (caseId) {
            // Falls back to CreationExtras.Empty when the owner is not HasDefaultViewModelProviderFactory.
            0 -> (owner.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            // The store is read at call time, so the caller gets whatever store the owner holds at
            // that moment.
            1 -> (owner.value as ViewModelStoreOwner).viewModelStore
            // The cast to ViewModelStoreOwner runs first and throws on a mismatch. Only the later
            // as? HasDefaultViewModelProviderFactory can produce null, and the elvis turns that
            // null into Empty.
            2 -> (owner.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            3 -> (owner.value as ViewModelStoreOwner).viewModelStore
            4 -> (owner.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            5 -> (owner.value as ViewModelStoreOwner).viewModelStore
            6 -> (owner.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            7 -> (owner.value as ViewModelStoreOwner).viewModelStore
            8 -> (owner.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            9 -> (owner.value as ViewModelStoreOwner).viewModelStore
            10 -> (owner.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            11 -> (owner.value as ViewModelStoreOwner).viewModelStore
            12 -> (owner.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            13 -> (owner.value as ViewModelStoreOwner).viewModelStore
            14 -> (owner.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            15 -> (owner.value as ViewModelStoreOwner).viewModelStore
            16 -> (owner.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            17 -> (owner.value as ViewModelStoreOwner).viewModelStore
            18 -> (owner.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            19 -> (owner.value as ViewModelStoreOwner).viewModelStore
            20 -> (owner.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            21 -> (owner.value as ViewModelStoreOwner).viewModelStore
            22 -> (owner.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            23 -> (owner.value as ViewModelStoreOwner).viewModelStore
            24 -> (owner.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            25 -> (owner.value as ViewModelStoreOwner).viewModelStore
            26 -> (owner.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            27 -> (owner.value as ViewModelStoreOwner).viewModelStore
            // This is the last extras arm; caseId 29 and every higher id reach else.
            28 -> (owner.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            else -> (owner.value as ViewModelStoreOwner).viewModelStore
        }
    }
}
