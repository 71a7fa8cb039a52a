/*
 * A (key, bundle) callback for fragment results in the flips viewer. Kind 0 reacts only to
 * "CommentsUpdated" and every other kind only to "SharesUpdated". Either way, the flip uuid under
 * "isRefreshRequired" goes to refreshComments, which fetches that flip again.
 */
package app.flips.actions

import android.os.Bundle
import com.torribex.live.presentation.fragments.flips.viewing.base.BaseFlipsViewingFragment

class FlipsResultListener(
    private val fragment: BaseFlipsViewingFragment,
    private val kind: Int,
) : (String, Bundle) -> Unit {
    override fun invoke(key: String, bundle: Bundle): Unit = when (kind) {
        0 -> {
            if (key == "CommentsUpdated" && bundle.containsKey("isRefreshRequired")) {
                val viewModel = fragment.viewModel as FlipsViewingViewModel
                // containsKey is also true for a key stored with a null value, and that case
                // throws here at the !!.
                val uuid = bundle.getString("isRefreshRequired")!!
                viewModel.refreshComments(uuid)
            }
        }

        else -> {
            if (key == "SharesUpdated" && bundle.containsKey("isRefreshRequired")) {
                val viewModel = fragment.viewModel as FlipsViewingViewModel
                val uuid = bundle.getString("isRefreshRequired")!!
                viewModel.refreshComments(uuid)
            }
        }
    }
}
