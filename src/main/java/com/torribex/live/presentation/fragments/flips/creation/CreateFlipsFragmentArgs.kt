package com.torribex.live.presentation.fragments.flips.creation

import androidx.lifecycle.SavedStateHandle

/**
 * The flips creation screen's argument: the picked video (a path or a content URI), required and
 * non-null, as the picker's toCreateFlips hands it on.
 */
class CreateFlipsFragmentArgs(val video: String) {
    companion object {
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CreateFlipsFragmentArgs {
            require(savedStateHandle.contains("video")) {
                "Required argument \"video\" is missing and does not have an android:defaultValue"
            }
            val video = requireNotNull(savedStateHandle.get<String>("video")) {
                "Argument \"video\" is marked as non-null but was passed a null value."
            }
            return CreateFlipsFragmentArgs(video)
        }
    }
}
