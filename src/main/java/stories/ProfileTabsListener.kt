package stories

import com.google.android.material.imageview.ShapeableImageView
import com.torribex.live.domain.models.EvvoDor

/** The profile's stories row: a tap opens a story day, its menu button edits or deletes it. */
interface ProfileTabsListener {
    fun onStoryClicked(evvoDor: EvvoDor)

    fun onStoryMenuClicked(evvoDor: EvvoDor, view: ShapeableImageView)
}
