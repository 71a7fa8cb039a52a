package app.flow2;

import org.jetbrains.annotations.NotNull;

public final class EmptyContinuation implements oc.d_2 {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    @NotNull
    public static final EmptyContinuation INSTANCE = new EmptyContinuation();

    @Override
    @NotNull
    public oc.i getContext() {
        return oc.j.a;
    }

    // Results are discarded.
    @Override
    public void resumeWith(@NotNull Object obj) {
    }
}
