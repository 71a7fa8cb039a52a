/*
 * Adds a view's height to a shared IntRef on the first layout change it sees. Several views can
 * add into the same holder to sum their heights, and both modes behave the same way.
 */
package app.profile.ui

import android.view.View
import kotlin.jvm.internal.Ref

class ScrollOffsetListener(
    private val holder: Ref.IntRef,
    private val mode: Int
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        when (mode) {
            0 -> {
                // The listener unregisters itself first, so each view adds its height exactly
                // once, even if it is laid out again.
                v.removeOnLayoutChangeListener(this)
                holder.element = holder.element + v.height
            }

            else -> {
                v.removeOnLayoutChangeListener(this)
                holder.element = holder.element + v.height
            }
        }
    }
}
