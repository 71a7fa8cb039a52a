package app.nav.profile

import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.HasDefaultViewModelProviderFactory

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
        return when (caseId) {
            // Falls back to o0.a_2.b when the owner is not HasDefaultViewModelProviderFactory or k() returns null.
            0 -> (owner.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.k() ?: o0.a_2.b
            1 -> (owner.value as ViewModelStoreOwner).t()
            2 -> (owner.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.k() ?: o0.a_2.b
            3 -> (owner.value as ViewModelStoreOwner).t()
            4 -> (owner.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.k() ?: o0.a_2.b
            5 -> (owner.value as ViewModelStoreOwner).t()
            6 -> (owner.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.k() ?: o0.a_2.b
            7 -> (owner.value as ViewModelStoreOwner).t()
            8 -> (owner.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.k() ?: o0.a_2.b
            9 -> (owner.value as ViewModelStoreOwner).t()
            10 -> (owner.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.k() ?: o0.a_2.b
            11 -> (owner.value as ViewModelStoreOwner).t()
            12 -> (owner.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.k() ?: o0.a_2.b
            13 -> (owner.value as ViewModelStoreOwner).t()
            14 -> (owner.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.k() ?: o0.a_2.b
            15 -> (owner.value as ViewModelStoreOwner).t()
            16 -> (owner.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.k() ?: o0.a_2.b
            17 -> (owner.value as ViewModelStoreOwner).t()
            18 -> (owner.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.k() ?: o0.a_2.b
            19 -> (owner.value as ViewModelStoreOwner).t()
            20 -> (owner.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.k() ?: o0.a_2.b
            21 -> (owner.value as ViewModelStoreOwner).t()
            22 -> (owner.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.k() ?: o0.a_2.b
            23 -> (owner.value as ViewModelStoreOwner).t()
            24 -> (owner.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.k() ?: o0.a_2.b
            25 -> (owner.value as ViewModelStoreOwner).t()
            26 -> (owner.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.k() ?: o0.a_2.b
            27 -> (owner.value as ViewModelStoreOwner).t()
            28 -> (owner.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.k() ?: o0.a_2.b
            else -> (owner.value as ViewModelStoreOwner).t()
        }
    }
}
