/*
 * Supplies either the fragment itself or a post-list source whose single adapter delegate wires
 * accept, reject and open-profile actions to the fragment's view model.
 */
package actions

import app.postlist.PostListSource
import com.torribex.live.presentation.fragments.actions.SubscriptionRequestsFragment
import ui.adapters.AdapterDelegate

class SubscriptionRequestsSourceProvider(
    @JvmField val fragment: SubscriptionRequestsFragment, @JvmField val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any {
        when (kind) {
            // Kind 0 returns the fragment; every other kind builds a new source on each call.
            0 -> {
                return fragment
            }

            else -> {
                val adapterItems = arrayOf(
                        AdapterDelegate(fragment.viewModel::acceptSubscription,
                                fragment.viewModel::rejectSubscription,
                                fragment.viewModel::openSubcriberProfile, 2))
                return PostListSource(*adapterItems)
            }
        }
    }
}
