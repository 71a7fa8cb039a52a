/*
 * A zero-argument callback that sets isVisible to false on the held ImageView each time it is
 * invoked, for any index value.
 */
package app.postlist

import android.widget.ImageView
import androidx.core.view.isVisible
import kotlin.jvm.internal.Lambda

class GoneVisibilityAction(
    @JvmField val view: ImageView,
    @JvmField val index: Int
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> view.isVisible = false
            else -> view.isVisible = false
        }
    }
}
