package com.torribex.live.presentation.fragments.statistics.belderel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so the ViewModel can read it back from SavedStateHandle under "beldeRelArgs".
 */
@Parcelize
data class BeldeRelStatisticArgs(
    val storyUuid: String,
    val mediaUuid: String
): Parcelable
