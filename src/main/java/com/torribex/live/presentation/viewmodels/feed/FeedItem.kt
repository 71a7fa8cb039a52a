package com.torribex.live.presentation.viewmodels.feed

/**
 * What FeedViewModel.shareRequests carries: a change to a feed item (the feed3 coroutines emit
 * app.navigation3.FeedChangeType ADDED / DELETED there; FeedToastSuspend shows its message).
 */
interface FeedItem
