package com.torribex.live.presentation.adapters.feed.post.items

/**
 * An item of the feed's lists: the header (EmptyItem) or a publication (PublicationItem); both
 * are StoryItemCallbacks, which VideoScrollListener reads.
 */
typealias PublicationItemType = app.publication2.StoryItemCallback
