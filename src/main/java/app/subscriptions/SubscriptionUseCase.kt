package app.subscriptions

/** The flips viewer's subscription use case is the subscription repository. */
typealias SubscriptionUseCase = app.subscription.SubscriptionRepository
