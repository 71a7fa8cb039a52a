package app.belsarix

import android.os.Bundle
import androidx.navigation.NavDirections
import com.torribex.live.R

/**
 * From the photos' tag-people screen to the profile picker, with the tapped point of the photo as
 * "x" and "y" (fractions of its width and height).
 */
data class ToSelectProfileAction(val x: Float, val y: Float) : NavDirections {
    override val actionId: Int
        get() = R.id.toSelectProfile

    override val arguments: Bundle
        get() = Bundle().apply {
            putFloat("x", x)
            putFloat("y", y)
        }
}
