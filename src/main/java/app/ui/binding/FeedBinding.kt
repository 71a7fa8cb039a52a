package app.ui.binding

/** The home feed screen's binding (fragment_feed); FeedFragment names it FeedBinding. */
typealias FeedBinding = com.torribex.live.databinding.FragmentFeedBinding
