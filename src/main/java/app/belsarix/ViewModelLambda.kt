package app.belsarix

import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import kotlin.Lazy
class ViewModelLambda(
    val kind: Int,
    val source: Any,
) : zc.a_2<Any> {
    override fun invoke(): Any {
        // Even kinds up to 28 read a default from the owner, and odd kinds up to 27 call t() on
        // it. Any other kind, including negatives, returns the text message below instead of
        // throwing.
        return when (kind) {
            0 -> {
                // source must be a Lazy, or this cast throws ClassCastException.
                val owner = (source as Lazy<ViewModelStoreOwner>).value
                // Falls back to o0.a_2.b whenever the owner does not implement HasDefaultViewModelProviderFactory.
                if (owner is HasDefaultViewModelProviderFactory) owner.k() else o0.a_2.b
            }
            // Odd kinds need no HasDefaultViewModelProviderFactory check and call t() on any owner.
            1 -> (source as Lazy<ViewModelStoreOwner>).value.t()
            2 -> {
                val owner = (source as Lazy<ViewModelStoreOwner>).value
                if (owner is HasDefaultViewModelProviderFactory) owner.k() else o0.a_2.b
            }
            3 -> (source as Lazy<ViewModelStoreOwner>).value.t()
            4 -> {
                val owner = (source as Lazy<ViewModelStoreOwner>).value
                if (owner is HasDefaultViewModelProviderFactory) owner.k() else o0.a_2.b
            }
            5 -> (source as Lazy<ViewModelStoreOwner>).value.t()
            6 -> {
                val owner = (source as Lazy<ViewModelStoreOwner>).value
                if (owner is HasDefaultViewModelProviderFactory) owner.k() else o0.a_2.b
            }
            7 -> (source as Lazy<ViewModelStoreOwner>).value.t()
            8 -> {
                val owner = (source as Lazy<ViewModelStoreOwner>).value
                if (owner is HasDefaultViewModelProviderFactory) owner.k() else o0.a_2.b
            }
            9 -> (source as Lazy<ViewModelStoreOwner>).value.t()
            10 -> {
                val owner = (source as Lazy<ViewModelStoreOwner>).value
                if (owner is HasDefaultViewModelProviderFactory) owner.k() else o0.a_2.b
            }
            11 -> (source as Lazy<ViewModelStoreOwner>).value.t()
            12 -> {
                val owner = (source as Lazy<ViewModelStoreOwner>).value
                if (owner is HasDefaultViewModelProviderFactory) owner.k() else o0.a_2.b
            }
            13 -> (source as Lazy<ViewModelStoreOwner>).value.t()
            14 -> {
                val owner = (source as Lazy<ViewModelStoreOwner>).value
                if (owner is HasDefaultViewModelProviderFactory) owner.k() else o0.a_2.b
            }
            15 -> (source as Lazy<ViewModelStoreOwner>).value.t()
            16 -> {
                val owner = (source as Lazy<ViewModelStoreOwner>).value
                if (owner is HasDefaultViewModelProviderFactory) owner.k() else o0.a_2.b
            }
            17 -> (source as Lazy<ViewModelStoreOwner>).value.t()
            18 -> {
                val owner = (source as Lazy<ViewModelStoreOwner>).value
                if (owner is HasDefaultViewModelProviderFactory) owner.k() else o0.a_2.b
            }
            19 -> (source as Lazy<ViewModelStoreOwner>).value.t()
            20 -> {
                val owner = (source as Lazy<ViewModelStoreOwner>).value
                if (owner is HasDefaultViewModelProviderFactory) owner.k() else o0.a_2.b
            }
            21 -> (source as Lazy<ViewModelStoreOwner>).value.t()
            22 -> {
                val owner = (source as Lazy<ViewModelStoreOwner>).value
                if (owner is HasDefaultViewModelProviderFactory) owner.k() else o0.a_2.b
            }
            23 -> (source as Lazy<ViewModelStoreOwner>).value.t()
            24 -> {
                val owner = (source as Lazy<ViewModelStoreOwner>).value
                if (owner is HasDefaultViewModelProviderFactory) owner.k() else o0.a_2.b
            }
            25 -> (source as Lazy<ViewModelStoreOwner>).value.t()
            26 -> {
                val owner = (source as Lazy<ViewModelStoreOwner>).value
                if (owner is HasDefaultViewModelProviderFactory) owner.k() else o0.a_2.b
            }
            27 -> (source as Lazy<ViewModelStoreOwner>).value.t()
            28 -> {
                val owner = (source as Lazy<ViewModelStoreOwner>).value
                if (owner is HasDefaultViewModelProviderFactory) owner.k() else o0.a_2.b
            }
            else -> "GlideZoomImageView. Can't use Subsampling, unsupported model: '$source'"
        }
    }
}
