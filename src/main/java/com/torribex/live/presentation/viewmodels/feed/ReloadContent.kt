package com.torribex.live.presentation.viewmodels.feed

/**
 * What FeedViewModel.feedRequests carries: the feed's requests to open content (the stories row's
 * FeedStoryOpener emits its navigation event there).
 */
interface ReloadContent
