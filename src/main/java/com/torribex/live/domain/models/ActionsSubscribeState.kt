/*
 * Collapses four subscription flags into a single state chosen by fixed priority.
 */
package com.torribex.live.domain.models

enum class ActionsSubscribeState {
    Subscribed,
    RequestSent,
    RequestSentToUs,
    SubscribedToUs,
    Unsubscribed,

    ;

    companion object {
        fun resolve(
            isSubscribed: Boolean,
            isRequestSent: Boolean,
            isSubscribedToUs: Boolean,
            isRequestSentToUs: Boolean
        ): ActionsSubscribeState {
            // Order decides ties: an incoming request beats an outgoing one, e.g. all four true
            // gives RequestSentToUs; isSubscribed and isSubscribedToUs both true gives Subscribed.
            return when {
                isRequestSentToUs -> RequestSentToUs
                isRequestSent -> RequestSent
                isSubscribedToUs && !isSubscribed -> SubscribedToUs
                isSubscribed -> Subscribed
                else -> Unsubscribed
            }
        }
    }
}
