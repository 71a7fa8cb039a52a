/*
 * Keeps a suspended call's result, current FavoritePostWithMedia, label and owning
 * SessionRepository. On resume it stores the result, sets the label's sign bit and calls c_2.v
 * with two null arguments and itself.
 */
package app.data.dao;

import app.coroutines.Continuation;
import app.coroutines2.InterceptingContinuation;

import com.torribex.live.data.database.entities.posts.favorites.FavoritePostWithMedia;

public final class FavoritePostSuspendState extends InterceptingContinuation {
    public Object result;
    public FavoritePostWithMedia post;
    public int label;
    public SessionRepository owner;

    public FavoritePostSuspendState(Continuation continuation) {
        super(continuation);
    }

    @Override // app.coroutines2.InterceptingContinuation
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return com.bumptech.glide.c_2.v(null, null, this);
    }
}
