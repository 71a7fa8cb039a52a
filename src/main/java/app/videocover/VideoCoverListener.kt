package app.videocover

import app.holders.PhotoContentItem

/** Told of a tap on a tile of VideoCoverAdapter (the cover chooser). */
interface VideoCoverListener {
    fun onItemClick(item: PhotoContentItem)
}
