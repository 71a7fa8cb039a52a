package app.postvideo

import androidx.lifecycle.h0_2
import androidx.lifecycle.k_2
import com.torribex.live.presentation.fragments.content.post.video.PostVideoDescriptionFragment

private class PostVideoDescriptionStoreProvider(
    private val fragment: PostVideoDescriptionFragment,
    private val storeOwner: Lazy<*>,
    private val mode: Int,
) : () -> Any {
    override operator fun invoke(): Any = when (mode) {
        // Every mode gives the same value: j() from storeOwner when it is a k_2, else j() from the
        // fragment. The h0_2 cast throws for any other value.
        0 -> ((storeOwner.value as h0_2) as? k_2)?.j() ?: fragment.j()
        1 -> ((storeOwner.value as h0_2) as? k_2)?.j() ?: fragment.j()
        else -> ((storeOwner.value as h0_2) as? k_2)?.j() ?: fragment.j()
    }
}
