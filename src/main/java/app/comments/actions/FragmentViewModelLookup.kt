package app.comments.actions

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.torribex.live.presentation.fragments.unathorized.comments.UnauthorizedCommentsFragment
import kotlin.jvm.internal.Lambda

/**
 * Factory producer for the view models of [UnauthorizedCommentsFragment]:
 * the owner's default factory, or the fragment's own when the owner has none.
 */
class FragmentViewModelLookup(
    @JvmField val owner: UnauthorizedCommentsFragment,
    @JvmField val ownerLazy: Lazy<ViewModelStoreOwner>,
    @JvmField val idx: Int,
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = when (idx) {
        // Both branches build the same factory, so idx does not change the result. The fragment's
        // own factory is used only when the owner lacks HasDefaultViewModelProviderFactory.
        0 -> (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: owner.defaultViewModelProviderFactory

        else -> (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: owner.defaultViewModelProviderFactory
    }
}
