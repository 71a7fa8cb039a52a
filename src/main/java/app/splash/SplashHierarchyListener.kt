/*
 * Watches the decor view for an added SplashScreenView and ignores every other child and all
 * removals. When a splash view arrives, it computes the splash root's system window insets from an
 * empty WindowInsets. It then removes itself as the decor view's hierarchy listener, so only the
 * first splash view is handled.
 */
package app.splash

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.window.SplashScreenView
import com.torribex.live.presentation.activities.GeneralActivity

class SplashHierarchyListener(private val owner: SplashScreenController, private val activity: GeneralActivity) :
    ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(parent: View, child: View) {
        if (child !is SplashScreenView) return

        val splashScreenView = child

        val compatInsets = WindowInsets.Builder().build()
        // The rect spans the whole Int range so it does not limit the computation; the call writes
        // local insets into it.
        val insetsRect = Rect(Int.MIN_VALUE, Int.MIN_VALUE, Int.MAX_VALUE, Int.MAX_VALUE)
        val resultInsets = splashScreenView.rootView.computeSystemWindowInsets(compatInsets, insetsRect)
        // The outcome of this insets check is not kept
        if (resultInsets === compatInsets) {
            insetsRect.isEmpty
        }
        (activity.window.decorView as ViewGroup).setOnHierarchyChangeListener(null)
    }

    override fun onChildViewRemoved(parent: View, child: View) {
    }
}
