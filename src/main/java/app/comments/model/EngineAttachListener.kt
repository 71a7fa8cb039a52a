package app.comments.model

import android.view.View
import java.util.concurrent.CancellationException
import kotlinx.coroutines.cancel

/**
 * The zoom engine's attach listener (AttachStateListener's kind 7): the engine's collectors run
 * while its view is attached; detaching cancels their scope.
 */
class EngineAttachListener(private val engine: ZoomableEngine) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        engine.startCollectors()
    }

    override fun onViewDetachedFromWindow(v: View) {
        val scope = engine.scope
        if (scope != null) {
            scope.cancel(CancellationException("onDetachFromWindow"))
            engine.scope = null
        }
    }
}
