/*
 * Supplies, by kind, either the SubscribersFragment itself (kind 0) or a new SubscriberList wired
 * to it; every kind other than 0 builds a fresh list on each call.
 */
package app.fragments

import app.subscribers.SubscriberList
import app.albevik.ItemDelegate
import app.paging.LoadStateAdapter
import com.torribex.live.presentation.fragments.profile.SubscribersFragment
import kotlin.jvm.functions.Function0

class SubscribersLazyProvider(
    val fragment: SubscribersFragment,
    val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> fragment
            else -> {
                // The new list reports its load states to the fragment's onSubscribersLoadState
                // and gets a LoadStateAdapter.
                SubscriberList(ItemDelegate(fragment)).apply {
                    addLoadStateListener(fragment::onSubscribersLoadState)
                    withLoadStateAdapter(LoadStateAdapter())
                }
            }
        }
    }
}
