package viewing

import android.os.Bundle
import androidx.navigation.NavDirections
import com.torribex.live.R

/** From a profile's flips to the flips viewer opened at one flip (toFlips with its uuid). */
data class ToFlipsUuidDirections(val flipsUuid: String) : NavDirections {
    override val actionId: Int get() = R.id.toFlips

    override val arguments: Bundle get() = Bundle().apply { putString("flipsUuid", flipsUuid) }
}
