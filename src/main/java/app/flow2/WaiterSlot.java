/*
 * Abstract pair of operations on an Nc.a_2: tryAdd answers with a boolean, and getWaiters returns
 * an array of continuations.
 */
package app.flow2;

import org.jetbrains.annotations.NotNull;

public abstract class WaiterSlot {
    @NotNull
    public abstract kotlin.coroutines.Continuation[] getWaiters(@NotNull Nc.a_2 flow);

    public abstract boolean tryAdd(@NotNull Nc.a_2 flow);
}
