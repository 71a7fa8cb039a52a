/*
 * Continuation for the suspending loadPosts call on FavoritesPostsPager. It keeps the resumed
 * result, the state flags and two extra fields for loadPosts to read back. On resume, it calls
 * loadPosts again with itself.
 */
package app.favorites;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public final FavoritesPostsPager repository;
    public Object cached;
    public int index;
    public Object result;
    public int state;

    public FetchContinuation(FavoritesPostsPager favoritePostsPager, ContinuationImpl continuation) {
        super(continuation);
        this.repository = favoritePostsPager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the call as resumed
        this.state |= Integer.MIN_VALUE;
        // Re-enters loadPosts with 0 and this continuation, so the pager resumes from the saved
        // state.
        return this.repository.loadPosts(0, this);
    }
}
