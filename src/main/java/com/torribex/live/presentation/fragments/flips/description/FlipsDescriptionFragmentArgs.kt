package com.torribex.live.presentation.fragments.flips.description

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * The flips description screen's arguments (flipsDescriptionFragment in the navigation graph): the
 * trimmed video, its cover, and the trim range.
 */
class FlipsDescriptionFragmentArgs(
    val video: String,
    val cover: String?,
    val startMs: Long,
    val endMs: Long,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle) = FlipsDescriptionFragmentArgs(
            savedStateHandle.get<String>("video").orEmpty(),
            savedStateHandle.get<String>("cover"),
            savedStateHandle.get<Long>("startMs") ?: 0L,
            savedStateHandle.get<Long>("endMs") ?: 0L,
        )
    }
}
