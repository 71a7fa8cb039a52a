/*
 * Yields either view-model creation extras or a view-model store from a lazily resolved
 * ViewModelStoreOwner, chosen by an integer kind. Nothing about the owner is computed at
 * construction. Each invoke reads source.value, which initializes the Lazy on first use and
 * returns the same owner afterwards, then branches on kind. Callers receive Any and must cast the
 * result to match the kind they asked for.
 */
package app.belsarix

import androidx.lifecycle.ViewModelStoreOwner

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import kotlin.Lazy
/**
 * source is held as Any and cast on every call, so a wrong type shows up only when invoke runs,
 * not when the lambda is built.
 */
class ViewModelLambda(
    val kind: Int,
    val source: Any,
) : () -> Any {
    /**
     * Returning Any lets both result types and the fallback String share one function type. A
     * caller that casts the fallback to CreationExtras or ViewModelStore gets ClassCastException.
     */
    override fun invoke(): Any {
        // Even kinds up to 28 read a default from the owner, and odd kinds up to 27 read its
        // viewModelStore. Any other kind, including negatives, returns the text message below
        // instead of throwing.
        return when (kind) {
            0 -> {
                // source must be a Lazy, or this cast throws ClassCastException.
                val owner = (source as Lazy<ViewModelStoreOwner>).value
                // Falls back to CreationExtras.Empty whenever the owner does not implement
                // HasDefaultViewModelProviderFactory.
                if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
            }
            // Odd kinds need no HasDefaultViewModelProviderFactory check and read viewModelStore
            // from any owner.
            1 -> (source as Lazy<ViewModelStoreOwner>).value.viewModelStore
            2 -> {
                // The cast checks only that source is a Lazy, because the type argument is erased.
                // A Lazy holding something other than a ViewModelStoreOwner fails with
                // ClassCastException when value is used.
                val owner = (source as Lazy<ViewModelStoreOwner>).value
                // CreationExtras.Empty holds no entries, so a factory looking up any key in it
                // gets null.
                if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
            }
            // If the owner is a Fragment, reading viewModelStore while it is detached throws
            // IllegalStateException.
            3 -> (source as Lazy<ViewModelStoreOwner>).value.viewModelStore
            // Every even branch repeats kind 0 word for word, so a change to how extras are chosen
            // must be made in each one to keep the kinds consistent.
            4 -> {
                val owner = (source as Lazy<ViewModelStoreOwner>).value
                if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
            }
            // Every odd branch repeats kind 1 in the same way.
            5 -> (source as Lazy<ViewModelStoreOwner>).value.viewModelStore
            6 -> {
                val owner = (source as Lazy<ViewModelStoreOwner>).value
                if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
            }
            7 -> (source as Lazy<ViewModelStoreOwner>).value.viewModelStore
            8 -> {
                val owner = (source as Lazy<ViewModelStoreOwner>).value
                if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
            }
            9 -> (source as Lazy<ViewModelStoreOwner>).value.viewModelStore
            10 -> {
                val owner = (source as Lazy<ViewModelStoreOwner>).value
                if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
            }
            11 -> (source as Lazy<ViewModelStoreOwner>).value.viewModelStore
            12 -> {
                val owner = (source as Lazy<ViewModelStoreOwner>).value
                if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
            }
            13 -> (source as Lazy<ViewModelStoreOwner>).value.viewModelStore
            14 -> {
                val owner = (source as Lazy<ViewModelStoreOwner>).value
                if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
            }
            15 -> (source as Lazy<ViewModelStoreOwner>).value.viewModelStore
            16 -> {
                val owner = (source as Lazy<ViewModelStoreOwner>).value
                if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
            }
            17 -> (source as Lazy<ViewModelStoreOwner>).value.viewModelStore
            18 -> {
                val owner = (source as Lazy<ViewModelStoreOwner>).value
                if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
            }
            19 -> (source as Lazy<ViewModelStoreOwner>).value.viewModelStore
            20 -> {
                val owner = (source as Lazy<ViewModelStoreOwner>).value
                if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
            }
            21 -> (source as Lazy<ViewModelStoreOwner>).value.viewModelStore
            22 -> {
                val owner = (source as Lazy<ViewModelStoreOwner>).value
                if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
            }
            23 -> (source as Lazy<ViewModelStoreOwner>).value.viewModelStore
            24 -> {
                val owner = (source as Lazy<ViewModelStoreOwner>).value
                if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
            }
            25 -> (source as Lazy<ViewModelStoreOwner>).value.viewModelStore
            26 -> {
                val owner = (source as Lazy<ViewModelStoreOwner>).value
                if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
            }
            27 -> (source as Lazy<ViewModelStoreOwner>).value.viewModelStore
            // 28 is the last handled kind, so kind 29 falls through to the message. Its '$source'
            // calls source.toString(), so the text depends on the Lazy implementation, not
            // directly on the owner.
            28 -> {
                val owner = (source as Lazy<ViewModelStoreOwner>).value
                if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
            }
            else -> "GlideZoomImageView. Can't use Subsampling, unsupported model: '$source'"
        }
    }
}
