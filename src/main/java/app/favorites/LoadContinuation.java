/*
 * Continuation for the suspending storeRemoteKeys call on FavoritesPostsPager. It keeps the
 * resumed result and state, plus a list and a pager reference for storeRemoteKeys to reuse. On
 * resume, it calls storeRemoteKeys again with itself.
 */
package app.favorites;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class LoadContinuation extends ContinuationImpl {
    public final FavoritesPostsPager repository;
    public Object result;
    public int state;
    public List items;
    public FavoritesPostsPager previous;

    public LoadContinuation(FavoritesPostsPager favoritePostsPager, ContinuationImpl continuation) {
        super(continuation);
        this.repository = favoritePostsPager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the call as resumed
        this.state |= Integer.MIN_VALUE;
        // Re-enters storeRemoteKeys with 0, null and this continuation, so the pager resumes from
        // the saved state.
        return this.repository.storeRemoteKeys(0, null, this);
    }
}
