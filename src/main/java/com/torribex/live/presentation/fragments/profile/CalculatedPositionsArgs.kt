/*
 * A Parcelable holding an optional first-viewed story uuid and media uuid; both default to null.
 */
package com.torribex.live.presentation.fragments.profile

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class CalculatedPositionsArgs(
    val firstViewedStoryUuid: String? = null,
    val firstViewedMediaUuid: String? = null
) : Parcelable
