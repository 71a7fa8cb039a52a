/*
 * Sets a subscription row's follow state in place and tells the list to redraw the row at the
 * given position. State 0 marks a request as sent and 1 marks subscribed; any other value resets
 * the row to SUBSCRIBED_TO_US if the other user follows back, otherwise to UNSUBSCRIBED.
 */
package app.subscription2

import app.albevik.AlbevikItemList
import app.subscribers.SubscribeState2

class SubscriptionStateHandler(
    private val subscription: SubscriptionItem,
    private val callback: AlbevikItemList,
    private val state: Int
) : (Int) -> Unit {

    override fun invoke(position: Int) {
        when(state) {
            0 -> subscription.run {
                this.subscribeState = SubscribeState2.REQUEST_SENT
                // The item is changed in place, so without this notice the row keeps showing its
                // old state.
                callback.notifyItemUpdated(position)
            }
            1 -> subscription.run {
                this.subscribeState = SubscribeState2.SUBSCRIBED
                callback.notifyItemUpdated(position)
            }
            else -> subscription.run {
                if (isReverseSubscribed) {
                    this.subscribeState = SubscribeState2.SUBSCRIBED_TO_US
                }
                else {
                    this.subscribeState = SubscribeState2.UNSUBSCRIBED
                }
                callback.notifyItemUpdated(position)
            }
        }
    }
}
