/*
 * Singleton dispatcher that submits blocks to the scheduler of the shared default dispatcher held
 * by CoroutineContextKey, with the default task context in both overrides. It can also hand out a
 * view of itself with capped parallelism.
 */
package app.dispatch3;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlin.coroutines.CoroutineContext;

public final class DefaultDispatcher extends CoroutineDispatcher {

    public static final DefaultDispatcher INSTANCE = new DefaultDispatcher();

    @Override
    public void D(final CoroutineContext context, final Runnable block) {
        // The context argument is unused. The third argument is false here and true in E, which is
        // the only difference between the two.
        CoroutineContextKey.defaultDispatcher.scheduler.dispatch(block, SchedulerDefaults.defaultTaskContext, false);
    }

    @Override
    public void E(final CoroutineContext context, final Runnable block) {
        CoroutineContextKey.defaultDispatcher.scheduler.dispatch(block, SchedulerDefaults.defaultTaskContext, true);
    }

    public final CoroutineDispatcher limitedParallelism(final int parallelism) {
        Oc.a_2.b(parallelism);
        // A cap at or above the scheduler's maximum cannot restrict anything, so this dispatcher
        // is returned instead of a wrapper. For example, with maxParallelism 8, asking for 8 or
        // for 20 both return this.
        if (parallelism >= SchedulerDefaults.maxParallelism) {
            return this;
        }
        Oc.a_2.b(parallelism);
        return new Oc.h_2(this, parallelism);
    }
}
