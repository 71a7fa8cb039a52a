package com.torribex.live.presentation.viewmodels.profile

import androidx.lifecycle.SavedStateHandle
import app.stories2.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class ChangePhotoViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {
    /**
     * Only the key's presence is checked. A stored null still passes and then throws a
     * NullPointerException at the !!.
     */
    val hasAvatar: Boolean = run {
        require(savedStateHandle.contains("hasAvatar")) {
            "Required argument \"hasAvatar\" is missing and does not have an android:defaultValue"
        }
        savedStateHandle.get<Boolean>("hasAvatar")!!
    }

    /**
     * These flows keep no replay, so an event emitted while nothing collects is lost.
     */
    val avatarEvents = MutableSharedFlow<Unit>()
    val avatarEventsFlow = avatarEvents.asSharedFlow()

    val deleteEvents = MutableSharedFlow<Unit>()
    val deleteEventsFlow = deleteEvents.asSharedFlow()

    val uploadEvents = MutableSharedFlow<Unit>()
    val uploadEventsFlow = uploadEvents.asSharedFlow()
}
