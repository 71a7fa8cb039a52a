package app.coroutines2;

import oc.d_2;
import oc.i;
import oc.j;

public abstract class RestrictedSuspensionContinuation extends BaseContinuation {

    public RestrictedSuspensionContinuation(d_2 completeCallback) {
        super(completeCallback);
        // getContext always returns j.a, so a non-null callback with any other context is rejected
        // at construction.
        if (completeCallback != null && completeCallback.getContext() != j.a) {
            throw new IllegalArgumentException(
                    "Coroutines with restricted suspension must have EmptyCoroutineContext");
        }
    }

    @Override
    public final i getContext() {
        return j.a;
    }
}
