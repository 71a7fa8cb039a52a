package com.torribex.live.presentation.viewmodels.settings

import androidx.lifecycle.SavedStateHandle

/** The counter screen's argument: when deletion is allowed, in seconds since the epoch (0 when not given). */
class DeleteCounterFragmentArgs(val deletionAllowedTimeStamp: Int) {
    companion object {
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DeleteCounterFragmentArgs =
            DeleteCounterFragmentArgs(savedStateHandle.get<Int>("deletionAllowedTimeStamp") ?: 0)
    }
}
