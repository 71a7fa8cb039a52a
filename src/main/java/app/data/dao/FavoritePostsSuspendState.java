/*
 * Keeps a suspended c_2.w call's iterator, current FavoritePostWithMedia, owning
 * SessionRepository, result and label. Resuming stores the result, sets the label's sign bit and
 * calls c_2.w with null arguments and itself; SuspendCallDispatch kind 0 starts the same call with
 * a repository and a list.
 */
package app.data.dao;

import app.coroutines.Continuation;
import app.coroutines2.InterceptingContinuation;

import com.torribex.live.data.database.entities.posts.favorites.FavoritePostWithMedia;

import java.util.Iterator;

public final class FavoritePostsSuspendState extends InterceptingContinuation {
    public Object result;
    public FavoritePostWithMedia post;
    public int label;
    public SessionRepository owner;
    public Iterator iterator;

    public FavoritePostsSuspendState(Continuation continuation) {
        super(continuation);
    }

    @Override // app.coroutines2.InterceptingContinuation
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return com.bumptech.glide.c_2.w(null, null, this);
    }
}
