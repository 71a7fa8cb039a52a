/*
 * Reads two required string arrays, "photos" and "newPhotos", from the saved state and turns them
 * into one list of PhotoContent, exposed as photos and wrapped as photoContents for the fragment.
 * Construction fails with IllegalArgumentException when either key is missing or holds null.
 * Loading starts in init. Plain photo paths become absolute file paths directly, while each
 * "newPhotos" entry is first cropped by the MediaStorage repository on the IO dispatcher.
 * newPhotosState starts at null, and the fragment scrolls only on non-null values.
 */
package com.torribex.live.presentation.fragments.common.images_preview

import app.stories2.BaseViewModel
import app.renrotix.PhotoContentItemsFlow
import app.renrotix.arguments
import com.torribex.live.presentation.viewmodels.content.post.photo.PostPhotoScaleViewModel
import androidx.lifecycle.SavedStateHandle
import com.torribex.live.presentation.viewmodels.common.ContentScale
import com.torribex.live.presentation.viewmodels.common.PhotoContent
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import app.upload2.MediaStorage
import app.renrotix.RenroTixArgs
import java.io.File
import javax.inject.Inject

@HiltViewModel
class RenroTixViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val repository: MediaStorage,
) : BaseViewModel() {

    /**
     * Property initializers run in declaration order before the init block, so args is filled and
     * validated before init reads args.photos and args.newPhotos.
     */
    private val args = RenroTixArgs().apply {
        if (!savedStateHandle.contains("photos")) {
            throw IllegalArgumentException("Required argument \"photos\" is missing and does not have an android:defaultValue")
        }
        val photoPaths = savedStateHandle.get<Array<String>>("photos")
            ?: throw IllegalArgumentException("Argument \"photos\" is marked as non-null but was passed a null value.")
        arguments["photos"] = photoPaths
        if (!savedStateHandle.contains("newPhotos")) {
            throw IllegalArgumentException("Required argument \"newPhotos\" is missing and does not have an android:defaultValue")
        }
        val newPhotoPaths = savedStateHandle.get<Array<String>>("newPhotos")
            ?: throw IllegalArgumentException("Argument \"newPhotos\" is marked as non-null but was passed a null value.")
        arguments["newPhotos"] = newPhotoPaths
    }

    internal val photosState = MutableStateFlow<List<PhotoContent>>(emptyList())
    val photos = photosState.asStateFlow()

    internal val newPhotosState = MutableStateFlow<PhotoContent?>(null)
    val newPhotos = newPhotosState.asStateFlow()

    /**
     * Built from the read-only photos flow, so it sees every list that photosState emits.
     */
    val photoContents = PhotoContentItemsFlow(photos)

    init {
        launchSafeWithoutLoading {
            photosState.emit(
                loadPhotoContents(
                    photoUris = args.photos,
                    videoUris = args.newPhotos,
                    defaultScale = PostPhotoScaleViewModel.DEFAULT_SCALE
                )
            )
        }
    }

    private companion object {
        /**
         * Builds the list with all plain photos first, then all cropped new photos. Exactly one
         * item gets selected and uploadOnFirstComposition set: the first photo, or the first new
         * photo when there are no photos. Example: photos=[a,b] and newPhotos=[c] mark a;
         * photos=[] and newPhotos=[c,d] mark c; two empty arrays give an empty list.
         */
        private suspend fun RenroTixViewModel.loadPhotoContents(
            photoUris: Array<String>,
            videoUris: Array<String>,
            defaultScale: ContentScale,
        ): List<PhotoContent> {
            return photoUris.mapIndexed { index, content ->
                PhotoContent(
                    photoUri = File(content).absolutePath,
                    contentScale = defaultScale,
                    uploadOnFirstComposition = index == 0,
                    selected = index == 0,
                )
            } + videoUris.mapIndexed { index, content ->
                PhotoContent(
                    photoUri = withContext(Dispatchers.IO) {
                        // mapIndexed is inline, so this suspending call is allowed. The crops run
                        // one after another, each switching to the IO dispatcher, and each File
                        // result supplies the absolute path.
                        repository.cropPhoto(content)
                    }.absolutePath,
                    contentScale = defaultScale,
                    uploadOnFirstComposition = photoUris.isEmpty() && index == 0,
                    selected = photoUris.isEmpty() && index == 0,
                )
            }
        }
    }
}
