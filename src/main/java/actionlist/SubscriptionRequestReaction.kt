package actionlist

/**
 * What the user did on a subscription request row (SubscriptionRequestsAdapter): accepted or
 * declined the request, or tapped the requester to see their profile.
 */
sealed class SubscriptionRequestReaction(val request: SubscriptionRequest) {
    class Accept(request: SubscriptionRequest) : SubscriptionRequestReaction(request)

    class Decline(request: SubscriptionRequest) : SubscriptionRequestReaction(request)

    class OpenProfile(request: SubscriptionRequest) : SubscriptionRequestReaction(request)
}
