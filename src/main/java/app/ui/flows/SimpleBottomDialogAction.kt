/*
 * Produces one of three values for a bottom dialog fragment, chosen by kind and returned as Any,
 * so callers cast the result.
 */
package app.ui.flows

import android.content.res.Resources
import android.support.v4.media.session.g_2
import com.torribex.live.presentation.fragments.base.SimpleBottomDialogFragment
import host.HostActivity
import ui.systembars.SystemBarsObserver

internal class SimpleBottomDialogAction(
    private val fragment: SimpleBottomDialogFragment,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                // Uses system-wide display metrics and reads contentLayoutId as a dimension: a
                // 2000 px screen with a 600 px dimension gives 1400.
                val metrics = Resources.getSystem().displayMetrics
                metrics.heightPixels - fragment.requireContext().resources.getDimensionPixelSize(fragment.contentLayoutId)
            }
            // Throws ClassCastException if the host activity is not a HostActivity.
            1 -> fragment.requireActivity() as HostActivity
            else -> SystemBarsObserver(fragment.stateHolder, fragment.requireActivity())
        }
    }
}
