package zoom

import android.app.Activity
import android.app.Dialog
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * State of the two-finger zoom of GeneralActivity: the view lifted into the zoom dialog, where it
 * came from and where the gesture started. A view can be zoomed once a listener is registered for
 * it in zoomListeners; the listener runs when zooming starts.
 */
class SharedTagStore(activity: Activity) {
    val activityRef = WeakReference(activity)
    var zoomedView: View? = null
    var initialDistance = 0
    var pivotX = 0
    var pivotY = 0
    var zoomLayoutParams: FrameLayout.LayoutParams? = null
    lateinit var shadowView: View
    var viewLocation = IntArray(2)
    var initialCenter = IntArray(2)
    var dialog: Dialog? = null
    var originalParent: ViewGroup? = null
    var originalIndex = 0
    var originalLayoutParams: ViewGroup.LayoutParams? = null
    var placeholderView: View? = null
    var isAnimating = false

    companion object {
        val zoomListeners = WeakHashMap<View, () -> Unit>()

        /** The innermost shown view under the first pointer that has a zoom listener. */
        fun findZoomableView(root: View, ev: MotionEvent): View? {
            if (!root.isShown) return null
            val bounds = Rect()
            root.getGlobalVisibleRect(bounds)
            if (!bounds.contains(ev.rawX.toInt(), ev.rawY.toInt())) return null
            if (root is ViewGroup) {
                for (i in root.childCount - 1 downTo 0) {
                    findZoomableView(root.getChildAt(i), ev)?.let { return it }
                }
            }
            return if (zoomListeners.containsKey(root)) root else null
        }
    }
}
