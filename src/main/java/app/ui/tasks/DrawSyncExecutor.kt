/*
 * Runs submitted tasks in step with frame drawing. While the draw listener is registered, execute
 * stores the task and forces a redraw so that onDraw runs it; otherwise the task is posted to the
 * next animation frame through TaskDispatcher kind 0. The listener detaches itself once the
 * DrawReporter's reported flag is set, or once the deadline has passed with nothing pending.
 */
package app.ui.tasks

import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.ComponentActivity
import java.util.concurrent.Executor

class DrawSyncExecutor(val activity: ComponentActivity) :
    ViewTreeObserver.OnDrawListener, Runnable, Executor {

    /**
     * Fixed ten seconds after construction, and checked only by onDraw calls that find no task
     * waiting.
     */
    val deadlineMillis: Long = SystemClock.uptimeMillis() + 10_000
    var pending: Runnable? = null
    var registered: Boolean = false

    fun registerDrawListener(view: View) {
        if (!registered) {
            registered = true
            view.viewTreeObserver.addOnDrawListener(this)
        }
    }

    override fun execute(runnable: Runnable) {
        // Only one task is held, so a second execute before the next draw or frame replaces the
        // first, which never runs.
        pending = runnable
        val decorView = activity.window.decorView
        if (registered) {
            // invalidate must be called on the UI thread, so other threads use postInvalidate
            // instead.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                decorView.invalidate()
            } else {
                decorView.postInvalidate()
            }
        } else {
            decorView.postOnAnimation(TaskDispatcher(0, this))
        }
    }

    override fun onDraw() {
        val pending = pending
        if (pending != null) {
            pending.run()
            this.pending = null
            val reporter = activity.g.value as DrawReporter
            val reported = synchronized(reporter.lock) {
                reporter.reported
            }
            // The flag is read under the reporter's own lock, and the listener is removed only
            // after it is set.
            if (reported) {
                registered = false
                // ViewTreeObserver does not allow an OnDrawListener to be removed while draw
                // listeners are being dispatched, so the removal in run is posted to happen later.
                activity.window.decorView.post(this)
            }
        } else if (SystemClock.uptimeMillis() > deadlineMillis) {
            registered = false
            activity.window.decorView.post(this)
        }
    }

    override fun run() {
        activity.window.decorView.viewTreeObserver.removeOnDrawListener(this)
    }
}
