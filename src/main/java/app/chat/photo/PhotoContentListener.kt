package app.chat.photo

import com.torribex.live.presentation.viewmodels.common.PhotoContent

/**
 * Hears a tap on a photo row (PhotoContentViewHolder): the post's scale step and the chat's photo
 * preview select the tapped photo.
 */
interface PhotoContentListener {
    fun onPhotoSelected(photoContent: PhotoContent)
}
