package actionlist

/** A row of the subscription requests screen: the request as the view model maps it (MapSubscriptionRequest). */
typealias SubscriptionRequest = app.postlist.SubscriptionRequestItem
