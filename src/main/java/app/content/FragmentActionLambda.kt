package app.content

import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import app.flow.transform.NetworkMonitor

/**
 * A lambda shared by several callers; kind selects the role, tagged and target hold its state.
 * Kind 23 (NetworkCallbackAdapter): the monitor's state with the network's new capabilities.
 * Kind 10 (PostGestureListener): the double tap's heart (target) leaves the row's layout (tagged)
 * when its animation ends.
 */
class FragmentActionLambda(
    val tagged: Any,
    val kind: Int,
    val target: Any?
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        23 -> (tagged as NetworkMonitor).state.copy(capabilities = target as NetworkCapabilities)
        10 -> (tagged as ViewGroup).removeView(target as View)
        else -> throw IllegalArgumentException("Unknown kind $kind")
    }
}
