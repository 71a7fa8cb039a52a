/*
 * Routes a click on a subscription request row to one of the holder's callbacks, passing the
 * item's subscriber UUID. Each callback is cast to FragmentCallbacks.
 */
package app.postlist

import android.view.View
import app.settings3.FragmentCallbacks

class ItemClickListener(
    private val adapter: SubscriptionViewHolder,
    private val item: SubscriptionRequestItem,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {

        // Action 0 accepts and 1 declines. Action 2, and any other value such as 3, blocks.
        when (action) {

            0 -> (adapter.onAccept as FragmentCallbacks).invoke(item.subscriberUuid)

            1 -> (adapter.onDecline as FragmentCallbacks).invoke(item.subscriberUuid)

            2 -> (adapter.onBlock as FragmentCallbacks).invoke(item.subscriberUuid)

            else -> (adapter.onBlock as FragmentCallbacks).invoke(item.subscriberUuid)
        }
    }
}
