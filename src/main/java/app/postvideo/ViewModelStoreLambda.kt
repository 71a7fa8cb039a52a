/*
 * Resolves a value from the lazy ViewModelStoreOwner by id. Even ids from 0 through 24 return its
 * viewModelStore. Every other id, such as 1, 25 or -2, returns its default CreationExtras, or
 * CreationExtras.Empty when the owner does not implement HasDefaultViewModelProviderFactory.
 */
package app.postvideo

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelStoreLambda(private val lazy: Lazy<ViewModelStoreOwner>, private val id: Int) : () -> Any {

    override fun invoke(): Any {

        return when (id) {
            0, 2, 4, 6, 8, 10, 12, 14, 16, 18, 20, 22, 24 -> lazy.value.viewModelStore

            else -> {
                (lazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
        }
    }
}
