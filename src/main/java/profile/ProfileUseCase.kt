package profile

/** The guest flips viewer's profile use cases are the subscription repository, as the viewers' SubscriptionUseCase. */
typealias ProfileUseCase = app.subscription.SubscriptionRepository
