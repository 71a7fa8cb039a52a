/*
 * Reports a profile photo as removed, a single shared object, or as changed to a file path.
 */
package com.torribex.live.presentation.events

sealed class ProfilePhotoChangedEvent {
    object Removed : ProfilePhotoChangedEvent()
    class Changed(val filePath: String) : ProfilePhotoChangedEvent()
}
