package app.postvideo

import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import com.torribex.live.presentation.fragments.content.post.video.PostVideoDescriptionFragment

private class PostVideoDescriptionStoreProvider(
    private val fragment: PostVideoDescriptionFragment,
    private val storeOwner: Lazy<*>,
    private val mode: Int,
) : () -> Any {
    override operator fun invoke(): Any = when (mode) {
        // Every mode gives the same value: the default factory of storeOwner when it is a HasDefaultViewModelProviderFactory, else the one of the
        // fragment. The ViewModelStoreOwner cast throws for any other value.
        0 -> ((storeOwner.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
        1 -> ((storeOwner.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
        else -> ((storeOwner.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
