package covers

import app.holders.PhotoContentItem
import app.videocover.VideoCoverListener

/** Told of a tap on a cover tile that toggles its selection (the story cover dialog). */
interface ItemToggleListener : VideoCoverListener {
    fun onItemToggled(item: PhotoContentItem)

    override fun onItemClick(item: PhotoContentItem) = onItemToggled(item)
}
