/*
 * Carries a post's identifier and preview details as a parcelable navigation argument; isVideo
 * defaults to false and duration to -1 when omitted.
 */
package com.torribex.live.presentation.fragments.statistics.posts

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import statistic.StatisticArgs

@Parcelize
data class StatisticPostArgs(
    val postUuid: String,
    override val contentUrl: String,
    override val publicationDate: Long,
    override val isVideo: Boolean = false,
    override val duration: Long = -1L,
) : Parcelable, StatisticArgs
