/*
 * Backs the change-photo screen: the hasAvatar argument is read once at construction, and each
 * action does no work of its own beyond handing one value to emitScoped for one of the shared
 * flows the screen collects. Camera and gallery taps each get their own Unit flow, while cropping,
 * removal and cancelling all share events as StoryEvent2 values, so the screen tells them apart by
 * type.
 */
package com.torribex.live.presentation.viewmodels.profile

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import app.profile.work.PhotoCancelled
import app.profile.work.PhotoRemoved
import app.profile.work.StoryEvent2
import app.profile.work.UriStoryEvent
import app.stories2.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class ChangePhotoViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {
    /**
     * Construction fails with IllegalArgumentException when the key is absent; a key stored with a
     * null value passes require and then throws at the !! below.
     */
    val hasAvatar: Boolean = run {
        require(savedStateHandle.contains("hasAvatar")) {
            "Required argument \"hasAvatar\" is missing and does not have an android:defaultValue"
        }
        savedStateHandle.get<Boolean>("hasAvatar")!!
    }

    val avatarEvents = MutableSharedFlow<Unit>()
    val avatarEventsFlow = avatarEvents.asSharedFlow()

    val deleteEvents = MutableSharedFlow<Unit>()
    val deleteEventsFlow = deleteEvents.asSharedFlow()

    val uploadEvents = MutableSharedFlow<Unit>()
    val uploadEventsFlow = uploadEvents.asSharedFlow()

    /** What the screen is asked to do: open the crop screen, report a removal, or close. */
    val events = MutableSharedFlow<StoryEvent2>()

    /** The camera and gallery entries: the screen starts the matching launcher. */
    val onPhotoTakeEvent = MutableSharedFlow<Unit>()
    val onPhotoGalleryEvent = MutableSharedFlow<Unit>()

    fun takePhoto() = emitScoped(onPhotoTakeEvent, Unit)

    fun chooseFromGalleryPhoto() = emitScoped(onPhotoGalleryEvent, Unit)

    /**
     * The picked image's uri travels inside UriStoryEvent, so a collector of events gets it
     * together with the request to crop.
     */
    fun cropPhoto(uri: Uri) = emitScoped(events, UriStoryEvent(uri))

    fun deletePhoto() = emitScoped(events, PhotoRemoved)

    fun back() = emitScoped(events, PhotoCancelled)
}
