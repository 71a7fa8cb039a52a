package videocover

import app.holders.PhotoContentItem
import app.videocover.VideoCoverListener

/**
 * The story cover chooser's side of its grid: a tap on a photo tile picks or unpicks it.
 */
interface OnPhotoSelectedListener : VideoCoverListener {
    fun onPhotoSelected(item: PhotoContentItem)

    override fun onItemClick(item: PhotoContentItem) = onPhotoSelected(item)
}
