/*
 * Dispatcher for IO work that also serves as an Executor. Both dispatch overrides, and every
 * execute call, go to one capped view of DefaultDispatcher that is built once in the static
 * initializer. close always throws, so the shared dispatcher cannot be shut down through it.
 */
package app.dispatch3;

import Jc.W_2;
import kotlinx.coroutines.CoroutineDispatcher;

import Oc.u_2;

import java.util.concurrent.Executor;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class IoDispatcher extends W_2 implements Executor {

    public static final IoDispatcher INSTANCE = new IoDispatcher();
    public static final CoroutineDispatcher ioDispatcher;

    static {
        // The default cap is the larger of 64 and u_2.a, so it is never below 64. It is passed
        // together with the kotlinx.coroutines.io.parallelism property name when working out the
        // value given to limitedParallelism.
        int max = Math.max(64, u_2.a);
        ioDispatcher = DefaultDispatcher.INSTANCE
                .limitedParallelism(Oc.a_2.l("kotlinx.coroutines.io.parallelism", max, 0, 0, 12));
    }

    @Override
    public void D(CoroutineContext context, Runnable block) {
        ioDispatcher.D(context, block);
    }

    @Override
    public void E(CoroutineContext context, Runnable block) {
        ioDispatcher.E(context, block);
    }

    @Override
    public void close() {
        throw new IllegalStateException("Cannot be invoked on Dispatchers.IO");
    }

    @Override
    public void execute(Runnable command) {
        // Plain Executor submissions carry an empty coroutine context and take the same path as D.
        D(EmptyCoroutineContext.a, command);
    }

    @Override
    public String toString() {
        return "Dispatchers.IO";
    }
}
