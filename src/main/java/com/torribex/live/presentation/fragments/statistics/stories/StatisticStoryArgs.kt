/*
 * Carries a story's and its media's identifiers plus preview details as a parcelable navigation
 * argument; isVideo defaults to false, duration to -1.
 */
package com.torribex.live.presentation.fragments.statistics.stories

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import statistic.StatisticArgs

@Parcelize
data class StatisticStoryArgs(
    val storyUuid: String,
    val mediaUuid: String,
    override val contentUrl: String,
    override val publicationDate: Long,
    override val isVideo: Boolean = false,
    override val duration: Long = -1L
) : Parcelable, StatisticArgs
