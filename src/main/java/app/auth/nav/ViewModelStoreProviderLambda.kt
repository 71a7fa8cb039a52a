package app.auth.nav

import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import app.extras.EmptyCreationExtras

class ViewModelStoreProviderLambda(
    private val viewModelLazy: Lazy<*>,
    private val ordinal: Int
) : kotlin.jvm.functions.Function0<Any?> {

    override fun invoke(): Any {
        // Even ordinals supply the owner's creation extras, odd ones its store
        return when (ordinal) {
            // Only even values 0 to 28 take this branch; larger even ordinals fall to the store
            // branch.
            0, 2, 4, 6, 8, 10, 12,
            14, 16, 18, 20, 22, 24,
            26, 28 -> {
                // An owner lacking that type gets empty extras instead of a failure.
                val owner = (viewModelLazy.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory
                owner?.k() ?: EmptyCreationExtras
            }
            else -> {
                val owner = viewModelLazy.value as ViewModelStoreOwner
                owner.t()
            }
        }
    }
}
