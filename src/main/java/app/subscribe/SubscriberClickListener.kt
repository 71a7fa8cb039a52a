/*
 * Handles clicks on a subscriber row according to kind. Kinds 0 and 1 open the tagged profile
 * through the holder listener's view model; any other kind shows a dialog through the holder's
 * subsriberItemListener, with ids and a SubscriptionAction chosen by the ordinal of the subscribe
 * state.
 */
package app.subscribe

import android.view.View
import app.coroutines.TaggedProfileInfo
import subscriptions.SubscriptionAction
import com.torribex.live.presentation.viewmodels.common.ManageSubsriptionsViewModel

class SubscriberClickListener(
    val holder: SubscriberItemViewHolder,
    val item: TaggedProfileInfo,
    val kind: Int,
) : View.OnClickListener {
    /**
     * Swaps the argument order and fixes kind 2.
     */
    constructor(item: TaggedProfileInfo, holder: SubscriberItemViewHolder) : this(holder, item, 2)

    override fun onClick(view: View?) {
        when (kind) {
            0, 1 -> {
                val uuid = item.humanTag.uuid
                // The listener's viewModel must be a ManageSubsriptionsViewModel, or the cast
                // throws ClassCastException.
                val listener = holder.subsriberItemListener
                (listener.viewModel as ManageSubsriptionsViewModel).openProfile(uuid)
            }
            else -> {
                val profileStatus = item.subscribeState.ordinal
                val profile = item.humanTag
                val listener = holder.subsriberItemListener

                // Ordinals map to action codes 0→3, 1→0, 2→2 and 3→1; for example, ordinal 1
                // builds SubscriptionAction with code 0. Any ordinal above 3 does nothing.
                when (profileStatus) {
                    0 -> {
                        val uuid = profile.uuid
                        listener.showDialog(2132017231, 2132017420, SubscriptionAction(listener, uuid, 3))
                    }
                    1 -> {
                        val uuid = profile.uuid
                        listener.showDialog(2132017229, 2132017227, SubscriptionAction(listener, uuid, 0))
                    }
                    2 -> {
                        val uuid = profile.uuid
                        // States 2 and 3 pass the same second dialog id and differ in the first id
                        // and the action code.
                        listener.showDialog(2132017789, 2132017858, SubscriptionAction(listener, uuid, 2))
                    }
                    3 -> {
                        val uuid = profile.uuid
                        listener.showDialog(2132017230, 2132017858, SubscriptionAction(listener, uuid, 1))
                    }
                }
            }
        }
    }
}
