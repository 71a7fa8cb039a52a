package viewing

import android.os.Bundle
import androidx.navigation.NavDirections
import com.torribex.live.R

/** From a profile's flips to the flips tab (toFlips with no flip). */
class ToFlipsListDirections : NavDirections {
    override val actionId: Int get() = R.id.toFlips

    override val arguments: Bundle get() = Bundle()
}
