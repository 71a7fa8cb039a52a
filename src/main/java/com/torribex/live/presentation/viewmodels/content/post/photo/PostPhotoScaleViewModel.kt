package com.torribex.live.presentation.viewmodels.content.post.photo

import androidx.lifecycle.SavedStateHandle
import app.stories2.BaseViewModel
import com.torribex.live.presentation.viewmodels.common.ContentScale
import derived.DerivedFlow
import app.profileoptions.FilteredFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import app.belsarix.PostPhotoScaleFragmentArgs
import app.api.MediaSource

class PostPhotoScaleViewModel(
    photoRepository: MediaSource,
    scaleRepository: MediaSource,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    var scale: ContentScale? = null
    private val photoRepository = photoRepository
    private val scaleRepository = scaleRepository
    /**
     * This must be initialised before init reads photosArgs.photos. A missing or null "photos"
     * throws IllegalArgumentException.
     */
    private val photosArgs = PostPhotoScaleFragmentArgs().also {
        if (!savedStateHandle.contains("photos")) {
            throw IllegalArgumentException("Required argument \"photos\" is missing and does not have an android:defaultValue")
        }
        val photos = savedStateHandle.get<Array<String>>("photos")
            ?: throw IllegalArgumentException("Argument \"photos\" is marked as non-null but was passed a null value.")
        it.arguments["photos"] = photos
    }
    /**
     * No replay, so effects emitted while nothing collects are lost.
     */
    private val scaleChannel = MutableSharedFlow<Effect>()
    val scaleEvents = scaleChannel.asSharedFlow()

    private val scaleFlow = MutableStateFlow<List<ContentScale?>>(emptyList())
    val scaleState = scaleFlow.asStateFlow()

    private val selectedScale = MutableStateFlow<ContentScale?>(null)
    val pendingScale = FilteredFlow(selectedScale, 2)

    private val scaleValue = MutableStateFlow(ContentScale.SCALE_NON)
    val scaleEventFlow = DerivedFlow(scaleValue, 5)

    private val isLoading = MutableStateFlow(false)
    val loadingState = isLoading.asStateFlow()

    init {
        launchSafeWithoutLoading {
            val scales = photoRepository.getScales(photosArgs.photos.toList())
            scaleFlow.value = scales
            // An empty list and a null first entry both fall back to DEFAULT_SCALE. Until this
            // coroutine finishes, scale stays null.
            scale = scales.firstOrNull() ?: DEFAULT_SCALE
        }
    }

    private companion object {
        private val DEFAULT_SCALE = ContentScale.Scale4x5
    }
}
