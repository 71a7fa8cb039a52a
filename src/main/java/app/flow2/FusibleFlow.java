/*
 * Flow that also declares fuse, which takes a coroutine context, a channel capacity and a
 * BufferOverflow policy and returns a Flow.
 */
package app.flow2;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface FusibleFlow extends Flow {
    @NotNull
    Flow fuse(@NotNull kotlin.coroutines.CoroutineContext context, int capacity, @NotNull BufferOverflow overflow);
}
