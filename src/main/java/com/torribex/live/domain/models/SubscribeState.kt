/*
 * Reduces three subscription flags to a single state through resolve.
 */
package com.torribex.live.domain.models

enum class SubscribeState {

    Subscribed,
    RequestSent,
    SubscribedToUs,
    Unsubscribed;

    companion object {
        fun resolve(
            isSubscribed: Boolean,
            isRequestSent: Boolean,
            isSubscribedToUs: Boolean
        ): SubscribeState {
            // Branch order sets priority, so a sent request wins over everything else. For
            // example, isSubscribed and isSubscribedToUs both true gives Subscribed.
            return when {
                isRequestSent -> RequestSent
                isSubscribedToUs && !isSubscribed -> SubscribedToUs
                isSubscribed -> Subscribed
                else -> Unsubscribed
            }
        }

    }
}
