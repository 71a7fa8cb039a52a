/*
 * Dispatcher base that owns one CoreScheduler, built from the given core and max pool sizes,
 * keep-alive time in nanoseconds and name. It forwards both dispatch overrides to that scheduler.
 */
package app.dispatch3;

import Jc.W_2;

import kotlin.coroutines.CoroutineContext;

public abstract class CoreDispatcher extends W_2 {

    public final CoreScheduler scheduler;

    public CoreDispatcher(final int corePoolSize, final int maxPoolSize, final long idleWorkerKeepAliveNs, final String schedulerName) {
        this.scheduler = new CoreScheduler(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, schedulerName);
    }

    @Override
    public final void D(final CoroutineContext context, final Runnable block) {
        // Both overrides ignore the context. They differ only in the flag and trailing number
        // given to dispatchWithDefaults: false and 6 here, true and 2 below.
        CoreScheduler.dispatchWithDefaults(scheduler, block, false, 6);
    }

    @Override
    public final void E(final CoroutineContext context, final Runnable block) {
        CoreScheduler.dispatchWithDefaults(scheduler, block, true, 2);
    }
}
