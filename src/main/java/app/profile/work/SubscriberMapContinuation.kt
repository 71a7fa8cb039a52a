/*
 * Converts a domain Subscriber into a SubscriberItem row, copying fields directly and translating
 * its subscribe state into SubscribeState2.
 */
package app.profile.work

import app.subscribers.SubscribeState2
import app.subscribers.SubscriberItem
import app.upload2.SessionStore
import com.torribex.live.domain.models.SubscribeState
import com.torribex.live.domain.models.Subscriber
import com.torribex.live.presentation.viewmodels.profile.SubscribersViewModel

fun mapSubscriber(subscriber: Subscriber, viewModel: SubscribersViewModel) = SubscriberItem(
        userUUID = subscriber.userUUID,
        login = subscriber.login,
        avatar = subscriber.avatar,
        fullName = subscriber.fullName,
        isReverseSubscribed = subscriber.isReverseSubscribed,
        subscribeState = subscriber.subscribeState.run {
            // One-to-one mapping; the when has no else branch, so every domain state needs its own
            // branch here.
            when (this) {
                SubscribeState.RequestSent -> SubscribeState2.REQUEST_SENT
                SubscribeState.Subscribed -> SubscribeState2.SUBSCRIBED
                SubscribeState.SubscribedToUs -> SubscribeState2.SUBSCRIBED_TO_US
                SubscribeState.Unsubscribed -> SubscribeState2.UNSUBSCRIBED
            }
        }.takeIf {
            // If subscriber.userUUID equals the current session's uuid, subscribeState becomes
            // null for that row; the cast throws if accountProvider is not a SessionStore.
            subscriber.userUUID != (viewModel.accountProvider as SessionStore).requireSession().uuid
        },
        isApply = subscriber.isApply,
    )
