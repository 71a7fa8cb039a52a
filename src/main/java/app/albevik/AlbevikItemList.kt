package app.albevik

/** The subscriptions list, whose rows SubscriptionStateHandler redraws after a follow or an unfollow. */
typealias AlbevikItemList = delegation.DelegatingPagingAdapter
