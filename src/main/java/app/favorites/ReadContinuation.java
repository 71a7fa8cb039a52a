/*
 * Continuation for the suspending read call on FavoritesPostsPager. It keeps the resumed result
 * and state, then calls read again with itself so that read continues from its last suspension.
 */
package app.favorites;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadContinuation extends ContinuationImpl {
    public final FavoritesPostsPager repository;
    public Object result;
    public int state;

    public ReadContinuation(FavoritesPostsPager favoritePostsPager, ContinuationImpl continuation) {
        super(continuation);
        this.repository = favoritePostsPager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the call as resumed
        this.state |= Integer.MIN_VALUE;
        // Passes only this continuation, since read takes no other arguments.
        return this.repository.read(this);
    }
}
