/*
 * A single shared continuation whose context is EmptyCoroutineContext. resumeWith ignores its
 * argument, so both values and failures passed to it are lost.
 */
package app.flow2;

import org.jetbrains.annotations.NotNull;

public final class EmptyContinuation implements kotlin.coroutines.Continuation {
    @NotNull
    public static final EmptyContinuation INSTANCE = new EmptyContinuation();

    @Override
    @NotNull
    public kotlin.coroutines.CoroutineContext getContext() {
        return kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
    }

    // Results are discarded.
    @Override
    public void resumeWith(@NotNull Object obj) {
    }
}
