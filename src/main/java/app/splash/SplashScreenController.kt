/*
 * Extends AppInitializer to attach splash handling to the activity's content view and decor view.
 * setCondition stores the listener and puts a fresh PreDrawListener on the content view's tree
 * observer, removing the earlier one first so only one stays registered. install applies the theme
 * and sets SplashHierarchyListener on the decor view to catch the splash view being added.
 */
package app.splash

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import app.init.AppInitializer
import app.general.ui.BottomNavListener
import com.torribex.live.presentation.activities.GeneralActivity

class SplashScreenController(activity: GeneralActivity) :
    AppInitializer(activity) {

    private var preDrawListener: PreDrawListener? = null
    /**
     * Created once per controller; it unregisters itself after the first splash view arrives.
     */
    private val hierarchyListener: SplashHierarchyListener =
        SplashHierarchyListener(this, activity)

    override fun setCondition(listener: BottomNavListener?) {
        condition = listener
        val contentView = (activity as GeneralActivity)
            .findViewById<View>(android.R.id.content)
        val observer = contentView.viewTreeObserver

        // Removing from a ViewTreeObserver that is no longer alive throws, hence the isAlive
        // check. If it is not alive, the old listener is just dropped.
        preDrawListener?.also { prev ->
            if (observer.isAlive) observer.removeOnPreDrawListener(prev)
        }

        val newListener = PreDrawListener(this, contentView, 1)
        preDrawListener = newListener
        observer.addOnPreDrawListener(newListener)
    }

    override fun install() {
        applyTheme(
            (activity as GeneralActivity).theme,
            TypedValue()
        )

        hierarchyListener.apply {
            // Inside with, this@apply still names the hierarchy listener, not the activity that
            // with makes the receiver.
            with(this@SplashScreenController.activity as GeneralActivity) {
                (window.decorView as ViewGroup)
                    .setOnHierarchyChangeListener(this@apply)
            }
        }
    }
}
