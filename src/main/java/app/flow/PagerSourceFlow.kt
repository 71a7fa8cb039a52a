/*
 * Emits one i0_2 holding the result of holder.b.l.f(), read while holder.a's mutex is held, with a
 * null second field.
 */
package app.flow

import K1.Y0_2
import K1.i0_2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock

suspend fun FlowCollector<in i0_2>.emitCurrentState(
    pager: Y0_2,
) {
    val holder = pager.k

    val state = holder.a.withLock {
        holder.b.l.f()
    }
    emit(i0_2(state, null))
}
