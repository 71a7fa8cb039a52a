/*
 * Returns one of two objects from the owner held in ownerLazy, for lazy view model creation: its
 * default CreationExtras or its ViewModelStore. The index alone decides which. Only the even
 * values 0 through 28 map to extras; every other value, such as 30 or -2, falls to the else branch
 * and gets the store.
 */
package app.feed.stories

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Even indices supply the owner's default creation extras, odd ones its view model store.
 */
class FeedStateLambda(
    val ownerLazy: Lazy<*>,
    val index: Int
) : () -> Any {
    /**
     * The result is typed Any, so each caller must cast it to the kind its index implies; a
     * mismatch fails there with ClassCastException, not here.
     */
    override fun invoke(): Any = when (index) {
        0 -> {
            // Reading ownerLazy.value forces the lazy on first use, and the hard cast throws
            // ClassCastException if it holds anything other than a ViewModelStoreOwner.
            val owner = ownerLazy.value as ViewModelStoreOwner
            // An owner without a default factory maps to null, and the elvis replaces that with
            // CreationExtras.Empty, so this branch never yields null.
            when (owner) {
                is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
                else -> null
            } ?: CreationExtras.Empty
        }
        // Odd branches skip the default-factory check, since every ViewModelStoreOwner exposes a
        // store and no fallback is needed.
        1 -> {
            val owner = ownerLazy.value as ViewModelStoreOwner
            owner.viewModelStore
        }
        // Index 2 repeats index 0 exactly, as does each even index through 28; every branch reads
        // the owner afresh from the same lazy.
        2 -> {
            val owner = ownerLazy.value as ViewModelStoreOwner
            when (owner) {
                is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
                else -> null
            } ?: CreationExtras.Empty
        }
        // Index 3, like every odd index through 27, behaves the same as index 1.
        3 -> {
            val owner = ownerLazy.value as ViewModelStoreOwner
            owner.viewModelStore
        }
        4 -> {
            val owner = ownerLazy.value as ViewModelStoreOwner
            when (owner) {
                is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
                else -> null
            } ?: CreationExtras.Empty
        }
        5 -> {
            val owner = ownerLazy.value as ViewModelStoreOwner
            owner.viewModelStore
        }
        6 -> {
            val owner = ownerLazy.value as ViewModelStoreOwner
            when (owner) {
                is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
                else -> null
            } ?: CreationExtras.Empty
        }
        7 -> {
            val owner = ownerLazy.value as ViewModelStoreOwner
            owner.viewModelStore
        }
        8 -> {
            val owner = ownerLazy.value as ViewModelStoreOwner
            when (owner) {
                is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
                else -> null
            } ?: CreationExtras.Empty
        }
        9 -> {
            val owner = ownerLazy.value as ViewModelStoreOwner
            owner.viewModelStore
        }
        10 -> {
            val owner = ownerLazy.value as ViewModelStoreOwner
            when (owner) {
                is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
                else -> null
            } ?: CreationExtras.Empty
        }
        11 -> {
            val owner = ownerLazy.value as ViewModelStoreOwner
            owner.viewModelStore
        }
        // Even branches from 12 on differ from index 0 only in their label, so a change to the
        // extras fallback has to be made in each of the fifteen even branches to keep them
        // consistent.
        12 -> {
            val owner = ownerLazy.value as ViewModelStoreOwner
            when (owner) {
                is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
                else -> null
            } ?: CreationExtras.Empty
        }
        // Likewise, the fourteen odd branches 1 through 27 share one body with the else branch.
        13 -> {
            val owner = ownerLazy.value as ViewModelStoreOwner
            owner.viewModelStore
        }
        14 -> {
            val owner = ownerLazy.value as ViewModelStoreOwner
            when (owner) {
                is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
                else -> null
            } ?: CreationExtras.Empty
        }
        15 -> {
            val owner = ownerLazy.value as ViewModelStoreOwner
            owner.viewModelStore
        }
        16 -> {
            val owner = ownerLazy.value as ViewModelStoreOwner
            when (owner) {
                is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
                else -> null
            } ?: CreationExtras.Empty
        }
        17 -> {
            val owner = ownerLazy.value as ViewModelStoreOwner
            owner.viewModelStore
        }
        18 -> {
            val owner = ownerLazy.value as ViewModelStoreOwner
            when (owner) {
                is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
                else -> null
            } ?: CreationExtras.Empty
        }
        19 -> {
            val owner = ownerLazy.value as ViewModelStoreOwner
            owner.viewModelStore
        }
        20 -> {
            val owner = ownerLazy.value as ViewModelStoreOwner
            when (owner) {
                is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
                else -> null
            } ?: CreationExtras.Empty
        }
        21 -> {
            val owner = ownerLazy.value as ViewModelStoreOwner
            owner.viewModelStore
        }
        22 -> {
            val owner = ownerLazy.value as ViewModelStoreOwner
            when (owner) {
                is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
                else -> null
            } ?: CreationExtras.Empty
        }
        23 -> {
            val owner = ownerLazy.value as ViewModelStoreOwner
            owner.viewModelStore
        }
        24 -> {
            val owner = ownerLazy.value as ViewModelStoreOwner
            when (owner) {
                is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
                else -> null
            } ?: CreationExtras.Empty
        }
        25 -> {
            val owner = ownerLazy.value as ViewModelStoreOwner
            owner.viewModelStore
        }
        26 -> {
            val owner = ownerLazy.value as ViewModelStoreOwner
            when (owner) {
                is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
                else -> null
            } ?: CreationExtras.Empty
        }
        27 -> {
            val owner = ownerLazy.value as ViewModelStoreOwner
            owner.viewModelStore
        }
        // 28 is the highest index that yields extras; 30 is even but not listed, so it goes to
        // else.
        28 -> {
            val owner = ownerLazy.value as ViewModelStoreOwner
            when (owner) {
                is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
                else -> null
            } ?: CreationExtras.Empty
        }
        else -> {
            // Catches every unlisted index, including negatives and anything above 28, and returns
            // the owner's store, so no index is rejected.
            val owner = ownerLazy.value as ViewModelStoreOwner
            owner.viewModelStore
        }
    }
}
