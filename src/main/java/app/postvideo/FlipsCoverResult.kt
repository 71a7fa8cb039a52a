package app.postvideo

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.torribex.live.R

/** From the flips cover chooser to the flips cover resize step, with the picked image's path. */
data class FlipsCoverResult(val flipsCoverPath: String) : NavDirections {
    override val actionId: Int get() = R.id.toResizeFlipsCover
    override val arguments: Bundle get() = bundleOf("flipsCoverPath" to flipsCoverPath)
}
