/*
 * Handles attach and detach for one view. kind picks the branch, and target is cast to the type
 * that branch expects, so a mismatched target throws ClassCastException. Kinds 0, 2, 6 and the
 * default pair the callbacks: attach registers or starts something and detach removes or cancels
 * it. Kinds 1, 3 and 4 unregister this listener themselves, so their work runs once.
 */
package app.listeners

import kotlinx.coroutines.cancel

import R.D_2
import R4.m_2
import animation.FrameAnimationHost
import app.comments.model.FrameAnimator
import app.comments.model.TransformHolder
import app.comments.model.ZoomableEngine
import app.data.dao.PostDao2
import androidx.lifecycle.y_2
import m.f_2
import m.C_2
import android.view.View
import java.util.concurrent.CancellationException

class AttachStateListener(val kind: Int, val target: Any) : View.OnAttachStateChangeListener {

    private inline fun handleAttach(v: View) {}

    private inline fun handleDetach(v: View) {}

    private inline fun handleWindowChange(v: View) {}

    override fun onViewAttachedToWindow(v: View) {
        when (kind) {
            // Registers S.b_2(u) as a touch-exploration state listener on t only while b reports
            // it is attached and both u and t are set.
            0    -> { val b = target as m_2;                               if (b.u != null) { val t = b.t; if (t != null) { if (b.isAttachedToWindow()) { val u = b.u; t.addTouchExplorationStateChangeListener(S.b_2(u)) } } } }
            // The listener removes itself first, so D_2.c runs on the first attach only.
            1    -> { (target as View).removeOnAttachStateChangeListener(this); D_2.c(target) }
            // b.observer goes to the y_2 lifecycle's a on attach and to its f on detach.
            2    -> { val b = target as PostDao2;                         (b.lifecycle as y_2).a(b.observer as X1.b_2) }
            3, 4, 5 -> {}
            6    -> { (target as TransformHolder).start() }
            else -> { (target as ZoomableEngine).startCollectors() }
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        when (kind) {
            0    -> { val b = target as m_2;                               val u = b.u; if (u != null) { val t = b.t; if (t != null) { t.removeTouchExplorationStateChangeListener(S.b_2(u)) } } }
            1    -> {}
            2    -> { val b = target as PostDao2;                         (b.lifecycle as y_2).f(b.observer as X1.b_2) }
            // A ViewTreeObserver that is no longer alive throws when used, so a dead stored one is
            // replaced with v's current observer before listener i is removed.
            3    -> { val b = target as f_2;                              val x = b.x; if (x != null) { if (!x.isAlive) b.x = v.viewTreeObserver; b.x.removeGlobalOnLayoutListener(b.i) }; v.removeOnAttachStateChangeListener(this) }
            4    -> { val b = target as C_2;                              val o = b.o; if (o != null) { if (!o.isAlive) b.o = v.viewTreeObserver; b.o.removeGlobalOnLayoutListener(b.i) }; v.removeOnAttachStateChangeListener(this) }
            // Only detach does anything for kind 5.
            5    -> { ((target as FrameAnimationHost).animator as FrameAnimator).cancel() }
            // The scope is cancelled with a CancellationException and then nulled, so a repeated
            // detach skips the cancel; release runs on every detach either way.
            6    -> { val b = target as TransformHolder;                  val scope = b.scope; if (scope != null) { val cause = CancellationException("onDetachFromWindow"); cause.initCause(null); scope.cancel(cause); b.scope = null }; b.release("onViewDetachedFromWindow") }
            else -> { val b = target as ZoomableEngine;                   val scope = b.scope; if (scope != null) { val cause = CancellationException("onDetachFromWindow"); cause.initCause(null); scope.cancel(cause); b.scope = null } }
        }
    }
}
