/*
 * Exposes the required photos array from the saved state and a nullable selected-photo state, each
 * wrapped in its own flow type. A missing or null photos argument throws during construction.
 */
package com.torribex.live.presentation.viewmodels.content.post.photo

import androidx.lifecycle.SavedStateHandle
import app.stories2.BaseViewModel
import derived.DerivedFlow
import app.profileoptions.FilteredFlow
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class PostPhotoPreviewViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    val photosEvents = DerivedFlow(
        MutableStateFlow(
            if (savedStateHandle.contains("photos")) {
                savedStateHandle.get<Array<String>>("photos")
                    ?: throw IllegalArgumentException("Argument \"photos\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"photos\" is missing and does not have an android:defaultValue")
            }
        ),
        4
    )

    /**
     * The value stays null until a selection is made, and previewState is built over a read-only
     * view of it.
     */
    val selectedPhoto = MutableStateFlow<Array<String>?>(null)
    val previewState = FilteredFlow(selectedPhoto.asStateFlow(), 2)
}
