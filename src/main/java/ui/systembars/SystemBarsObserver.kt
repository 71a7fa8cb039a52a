/*
 * Applies a SystemBarsStyle to the activity window when the observed lifecycle is created, and
 * puts back the earlier bar colors when it is destroyed.
 */
package ui.systembars

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.core.content.ContextCompat

class SystemBarsObserver(
    val systemBarsStyle: SystemBarsStyle,
    val activity: FragmentActivity
) : LifecycleEventObserver {

    /**
     * These are read at construction, so the observer must be built before ON_CREATE changes the
     * colors. Otherwise the styled colors would be "restored".
     */
    val originalStatusBarColor = activity.window.statusBarColor
    val originalNavBarColor = activity.window.navigationBarColor

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                // The style holds color resource IDs, which getColor resolves to color values. A
                // null field leaves that bar untouched.
                systemBarsStyle.statusBarColor?.let {
                    activity.window.statusBarColor = ContextCompat.getColor(activity, it)
                }
                systemBarsStyle.navBarColor?.let {
                    activity.window.navigationBarColor = ContextCompat.getColor(activity, it)
                }
            }
            // Both colors are restored even if the style changed only one of them or neither.
            Lifecycle.Event.ON_DESTROY -> {
                activity.window.statusBarColor = originalStatusBarColor
                activity.window.navigationBarColor = originalNavBarColor
            }
            else -> Unit // Do nothing for other lifecycle events
        }
    }
}
