/*
 * Builds a UI SubscriptionItem from a domain Subscription by copying its user fields and
 * translating the domain subscribe state into SubscribeState2. The view model supplies the current
 * session, which decides whether the row keeps its state. For another user with Subscribed the
 * item gets SUBSCRIBED; for the signed-in user the state is null whatever the domain value.
 */
package app.profile.work

import app.subscribers.SubscribeState2
import app.subscription2.SubscriptionItem
import com.torribex.live.domain.models.SubscribeState
import com.torribex.live.domain.models.Subscription
import com.torribex.live.presentation.viewmodels.profile.SubscriptionsViewModel
import app.upload2.SessionStore

class SubscriptionItemMapper(private val subscriptionInput: Subscription, private val model: SubscriptionsViewModel) {
    fun map(): SubscriptionItem {
        val userUUID = subscriptionInput.userUUID
        val login = subscriptionInput.login
        val avatar = subscriptionInput.avatar
        val fullName = subscriptionInput.fullName
        val reverseSubscribed = subscriptionInput.isReverseSubscribed
        val subscribeState = subscriptionInput.subscribeState
        // This when has no else branch, so a new SubscribeState value stops compilation until it
        // is mapped here.
        val state = when (subscribeState) {
            SubscribeState.RequestSent -> SubscribeState2.REQUEST_SENT
            SubscribeState.Subscribed -> SubscribeState2.SUBSCRIBED
            SubscribeState.SubscribedToUs -> SubscribeState2.SUBSCRIBED_TO_US
            SubscribeState.Unsubscribed -> SubscribeState2.UNSUBSCRIBED
        }
        // The signed-in user's own entry carries no subscribe state
        val state1 = if (subscriptionInput.userUUID == (model.accountProvider as SessionStore).requireSession().uuid) null else state
        val apply = subscriptionInput.isApply
        // Arguments are positional, so their order must match the SubscriptionItem constructor.
        val subscriptionItem = SubscriptionItem(
            userUUID,
            login,
            avatar,
            fullName,
            reverseSubscribed,
            state1,
            apply
        )
        return subscriptionItem
    }
}
