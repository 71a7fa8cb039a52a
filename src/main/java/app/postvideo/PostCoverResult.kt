package app.postvideo

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.torribex.live.R

/** From the video post's cover chooser to the resize step, with the picked image's path. */
data class PostCoverResult(val postCoverPath: String) : NavDirections {
    override val actionId: Int get() = R.id.toResizePostCover
    override val arguments: Bundle get() = bundleOf("postCoverPath" to postCoverPath)
}
