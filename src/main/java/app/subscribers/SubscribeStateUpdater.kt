/*
 * Sets a subscriber item's subscribeState for one of three outcomes picked by caseId, then redraws
 * the list row at the index passed to invoke. That fits it as the action given to
 * withSubscriberIndex.
 */
package app.subscribers

import kotlin.jvm.internal.Lambda

class SubscribeStateUpdater(
    val item: SubscriberItem,
    val list: SubscriberList,
    val caseId: Int,
) : Lambda<Unit>(1), (Int) -> Unit {

    override fun invoke(value: Int) {
        when (caseId) {
            0 -> {
                item.subscribeState = SubscribeState2.REQUEST_SENT
                list.notifyItemChanged(value)
            }
            1 -> {
                item.subscribeState = SubscribeState2.SUBSCRIBED
                list.notifyItemChanged(value)
            }
            else -> {
                // Any caseId other than 0 or 1 lands here, and the new state depends only on
                // isReverseSubscribed.
                if (item.isReverseSubscribed) {
                    item.subscribeState = SubscribeState2.SUBSCRIBED_TO_US
                } else {
                    item.subscribeState = SubscribeState2.UNSUBSCRIBED
                }
                list.notifyItemChanged(value)
            }
        }
    }
}
