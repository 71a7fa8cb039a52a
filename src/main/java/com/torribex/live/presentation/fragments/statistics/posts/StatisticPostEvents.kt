package com.torribex.live.presentation.fragments.statistics.posts

/**
 * A one-off event of the post statistics screen: a message that the fragment shows as a toast.
 */
data class StatisticPostEvents(val message: String)
