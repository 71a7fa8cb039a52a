/*
 * Starts collecting a pager's page events in the k2_2 scope. It refuses a second collection, then
 * launches three child coroutines, two of which share a rendezvous channel. It reports a state
 * through the accessor when there is one and calls pager.f(). It then calls Y0_2.d unless the
 * REFRESH state read under the mutex is a V_2.
 */
package app.flow

import K1.M0
import K1.N0_2
import K1.V_2
import K1.Y0_2
import androidx.paging.LoadType
import K1.k2_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

suspend fun k2_2.collectPageEvents(
    pager: Y0_2,
) {
    // compareAndSet succeeds only once per pager, so a second call throws IllegalStateException
    // before anything is launched.
    check(pager.i_2.compareAndSet(false, true)) {
        "Attempt to collect twice from pageEventFlow, " +
            "which is an illegal operation. Did you forget " +
            "to call Flow<PagingData<*>>.cachedIn(coroutineScope)?"
    }

    launch(block = M0(pager, this, null) as suspend CoroutineScope.() -> Unit)

    // With RENDEZVOUS, each send suspends until collectChannelEvents receives the item.
    val uiReceiverFlow = Channel<Unit>(Channel.RENDEZVOUS)
    launch(block = N0_2(pager, uiReceiverFlow, null) as suspend CoroutineScope.() -> Unit)
    launch { collectChannelEvents(pager, uiReceiverFlow) }

    val accessor = pager.e
    if (accessor != null) {
        // Falls back to reading the state under the lock when none is cached
        val state = pager.f ?: pager.k.let { holder -> holder.a.withLock { holder.b.a(null) } }
        // The state is handed to accessor.c.k, wrapped by Bb.L with tag 8.
        accessor.c.k(Bb.L(accessor, 8, state))
    }

    pager.f()

    val holder = pager.k
    // The REFRESH state is read under the same mutex that guards the other reads of holder.b.
    val result = holder.a.withLock { holder.b.l.c(LoadType.REFRESH) }
    if (result !is V_2) {
        Y0_2.d(pager, this)
    }
}
